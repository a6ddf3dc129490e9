/*
 * Drives ServersListMainActivity under Robolectric against a StubBackend that is started before
 * each test. Each test builds the screen, advances the main looper in short steps until the
 * current ViewPager2 page's country list has rows, then finds rows by their visible text, lays
 * them out by hand and clicks them. The checks read the result code and extras handed back, the
 * activity started, the toast shown and which layouts are visible. Tests share static state
 * through system properties, the connection preferences and VpnApplication.connectionState, which
 * one test sets to 2 and later to 0.
 */
package com.app.superFastVpnLite.feature.countryList

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.servers2.ServerListFragment
import backend.StubBackend
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeDriver
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The server list through its own code: the stub backend's servers in tabs and countries, picking a
 * server, the premium branch and the offline retry.
 */
@RunWith(RobolectricTestRunner::class)
class ServersListMainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStubBackend() {
        // The base URL it returns goes into both properties the screen reads for its requests, so
        // this must run before any activity is built.
        val base = StubBackend.start(0)
        System.setProperty("api.base.url", base)
        System.setProperty("countries.base.url", base)
        // Granted for every test; the Home-driven test below denies it again to open Home as a new
        // user would.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Runs the main looper (letting the IO threads work) until the condition holds or 20 s pass. */
    private fun runUntil(condition: () -> Boolean) {
        // The deadline is wall-clock time. Each round advances the looper clock 100 ms and sleeps
        // 20 ms so background threads really run. If the condition never holds, the loop just ends
        // and the caller's next assertion fails.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The country list of the page shown. */
    private fun countries(activity: ServersListMainActivity): RecyclerView? {
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        // FragmentStateAdapter tags its pages "f" plus the item id, so the page shown is the
        // ServerListFragment found under the tag built from the current item's id; other retained
        // pages are passed over.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ServerListFragment>()
            .firstOrNull { activity.supportFragmentManager.findFragmentByTag("f" + pager.adapter?.getItemId(pager.currentItem)) === it }
        // Null until that page has a view and its list has at least one row, so an empty list
        // counts as not loaded yet.
        return page?.view?.requireViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
    }

    /** The country row named name, scrolled into view, with its server rows. */
    private fun countryRow(list: RecyclerView, name: String): View {
        // Rows off screen have no view holder. Each position is scrolled to, and the list is
        // measured and laid out at its own size so it binds that row; a position still unbound is
        // skipped.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.requireViewById<TextView>(R.id.tv_country_name).text.toString() == name) return row
        }
        throw AssertionError("no row for $name")
    }

    /**
     * Finds a server by its name text among the rows of the country row's nested city list.
     */
    private fun serverRow(country: View, server: String): View {
        val cities = country.requireViewById<RecyclerView>(R.id.rv_cities)
        // Laid out 1080 px wide with unbounded height so the nested list is not cut to a fixed
        // height and childCount covers its server rows.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        cities.layout(0, 0, 1080, cities.measuredHeight)
        for (i in 0 until cities.childCount) {
            val row = cities.getChildAt(i)
            if (row.requireViewById<TextView>(R.id.name).text.toString() == server) return row
        }
        throw AssertionError("no row for $server")
    }

    private fun loadedList(): Pair<ServersListMainActivity, RecyclerView> {
        // setup() runs create, start and resume, so the screen has begun its load before the wait.
        val activity = Robolectric.buildActivity(ServersListMainActivity::class.java).setup().get()
        runUntil { countries(activity) != null }
        // The !! holds when runUntil ended on its condition; after 20 s without rows it throws
        // here instead.
        return activity to countries(activity)!!
    }

    /** The list opened again: the connected server's row is marked, and a tap on it only shows the toast. */
    private fun assertConnectedRowOnlyToasts(country: String, server: String) {
        val (activity, list) = loadedList()
        val row = serverRow(countryRow(list, country), server)
        // The shadow view is what marks the connected server's row.
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.shadow).visibility)
        row.performClick()
        // Runs what the click posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.already_connected), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun showsStubServersByTabAndCountryAndReturnsThePickedFreeServer() {
        val (activity, list) = loadedList()

        val tabs = activity.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Recommended", "Streaming", "Gaming"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(3, activity.requireViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        // The Location tab holds every country of the stub, Canada first.
        assertEquals(4, list.adapter!!.itemCount)
        // Right after loading, the list sits at the top, so its first child is adapter position 0.
        assertEquals("Canada", (list.getChildAt(0).requireViewById<TextView>(R.id.tv_country_name)).text.toString())
        val germany = countryRow(list, "Germany")
        val frankfurt = serverRow(germany, "Frankfurt")
        // iv_pro gone marks a free server, which the tap hands back instead of sending the user to
        // the subscription.
        assertEquals(View.GONE, frankfurt.requireViewById<View>(R.id.iv_pro).visibility)

        frankfurt.performClick()
        // The pick ends in finish(), possibly after background work, so the test polls rather than
        // idling once.
        runUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getBooleanExtra("server_selected", false))
        assertEquals("198.51.100.20", result.getStringExtra("server_ip"))
    }

    @Test
    fun premiumServerForFreeUserOpensSubscription() {
        val (activity, list) = loadedList()
        val tokyo = serverRow(countryRow(list, "Japan"), "Tokyo")
        assertEquals(View.VISIBLE, tokyo.requireViewById<View>(R.id.iv_pro).visibility)

        tokyo.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The premium branch starts the subscription screen and sets no result, so the code stays
        // RESULT_CANCELED.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun theConnectedServerIsMarkedAndPickingItAgainOnlyToasts() {
        val (first, list) = loadedList()
        serverRow(countryRow(list, "Germany"), "Frankfurt").performClick()
        // Waits until the pick is saved before the list is opened again.
        runUntil { first.sessionRepository.savedIp == "198.51.100.20" }
        // Home connects to the server handed back.
        VpnApplication.connectionState = 2

        assertConnectedRowOnlyToasts("Germany", "Frankfurt")
        // The saved country is the connected server's, not the last bound row's.
        assertEquals("Germany", app.getSharedPreferences("connection_data", Context.MODE_PRIVATE).getString("country", null))
        VpnApplication.connectionState = 0
    }

    @Test
    fun homesFirstServerIsMarkedOnceConnectedAndPickingItOnlyToasts() {
        val home = HomeDriver()
        // Home as a new user opens it: it asks for the notification permission
        shadowOf(app).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Home's own path to a connected state: the static VPN state is reset, the services are
        // wired, then Home is opened and connected on its first server, New York, which the list
        // must then mark.
        home.resetVpnState()
        home.setUpServices()
        home.connectedHome()

        assertConnectedRowOnlyToasts("United States", "New York")
        // Back to disconnected, with Home's services released, so later tests start disconnected.
        home.resetVpnState()
        home.tearDown()
    }

    @Test
    fun offlineShowsRetryAndRetryOnlineShowsTheList() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the same network can be restored before the retry.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(ServersListMainActivity::class.java).setup().get()
        // Offline the list never fills, so the wait is for the error layout instead.
        runUntil { activity.requireViewById<View>(R.id.error_layout).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.error_layout).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.pb_loading).visibility)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Retry reloads now that a network is active again. The list filling and the error layout
        // hiding show that the reload replaced the error state.
        activity.requireViewById<View>(R.id.btn_retry).performClick()
        runUntil { countries(activity) != null }

        assertNotNull(countries(activity))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.error_layout).visibility)
    }
}
