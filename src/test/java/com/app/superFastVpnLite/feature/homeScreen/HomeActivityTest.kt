/*
 * Exercises HomeActivity through HomeDriver, which opens Home and runs its services, while these
 * tests tap views and read their text. Every test starts from a reset static VPN state with the
 * services set up, and ends with the driver's teardown. A connect follows a fixed order: the
 * connect tap, the VPN consent intent answered through the activity's result, then the service
 * start. A server change goes through the list's result, built here from a saved server and a
 * RESULT_OK intent. State is read from the views, VpnApplication.connectionStatus and static
 * fields of OpenVPNService.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.connection.dialog.ConnectDialogFragment
import androidx.datastore.preferences.core.edit
import app.dialog.NoInternetDialog
import app.prefs.SessionStore
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/**
 * The home screen's job through its own code: the first server of the saved list, connect (VPN
 * permission, the OpenVPN stand-in's states and traffic), disconnect through the countdown dialog
 * to the report screen, connect again and change the server, all through the views shown.
 *
 * Robolectric does not run services by itself: HomeDriver creates the OpenVPN stand-in and
 * VpnHandlerService, hands their binders to bindService, and starts the OpenVPN service with the
 * intent the screen sent, as Android would.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private val driver = HomeDriver()
    private val app = driver.app

    @Before
    fun setUp() {
        // Reset runs before setUpServices so no connection state from an earlier test reaches the
        // new services.
        driver.resetVpnState()
        driver.setUpServices()
    }

    @After
    fun tearDown() {
        driver.tearDown()
    }

    private fun waitFor(done: () -> Boolean) = driver.waitFor(done)

    private fun text(activity: Activity, id: Int) = driver.text(activity, id)

    /** A tap on a view the user can see. */
    private fun tap(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)!!
        // isShown also needs every parent to be visible, so a tap on a hidden control fails here
        // instead of clicking anyway.
        assertTrue("the view is shown", view.isShown)
        view.performClick()
    }

    /**
     * The server row tapped and, as the list does on a pick (ServerListFragment,
     * ServersListClickHandler), Frankfurt saved and handed back.
     */
    private fun pickFrankfurt(activity: HomeActivity) {
        tap(activity, R.id.serverRow)
        var list: ShadowActivity.IntentForResult? = null
        // From the second open an interstitial can come first, so the started-for-result queue is
        // polled until the list's intent appears; other starts taken off on the way are dropped.
        assertTrue("the server list is opened (after its interstitial from the second open)", waitFor {
            list = shadowOf(activity).nextStartedActivityForResult
            list?.intent?.component?.className == ServersListMainActivity::class.java.name
        })
        // Saved first, as the list does, so the saved server matches the result delivered next.
        runBlocking { activity.sessionRepository.saveServer("Frankfurt", "Germany", "de", "198.51.100.20") }
        shadowOf(activity).receiveResult(list!!.intent, Activity.RESULT_OK,
            Intent().putExtra("server_selected", true).putExtra("server_ip", "198.51.100.20"))
    }

    /** The connect tap, the system's permission answer, and the OpenVPN service started with the sent intent. */
    private fun connect(activity: HomeActivity) {
        // The tap must start the system's VPN consent intent before the grant can be answered.
        val request = driver.tapConnectAskingPermission(activity)
        assertNotNull("the VPN permission is asked", request)
        assertEquals("android.net.vpn.PREPARE", request!!.intent.action)
        driver.grantPermission(activity, request)
        driver.startVpnService("the OpenVPN service is started")
    }

    @Test
    fun connectsDisconnectsToTheReportReconnectsAndChangesServer() {
        val activity = driver.openHome("the first free server is shown")
        // New York is the first free server of the saved list, shown before any connect.
        assertEquals("New York", text(activity, R.id.tvServerInfo))

        // The screen's listener runs first; this one records what it shows while the config is generated.
        var connectingText: String? = null
        val recorder = object : VpnStatus.StateListener {
            override fun updateState(state: String, logmessage: String, level: ConnectionStatus) {
                if (state == "VPN_GENERATE_CONFIG") connectingText = text(activity, R.id.tvStatus)
            }
            override fun setConnectedVPN(uuid: String) {}
        }
        VpnStatus.addStateListener(recorder)
        connect(activity)
        // Removed right after the connect, so later state changes cannot overwrite the recorded
        // text.
        VpnStatus.removeStateListener(recorder)
        assertEquals(activity.getString(R.string.home_connecting), connectingText)
        assertTrue("connected", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_connected) })
        assertTrue("the server IP is shown", text(activity, R.id.tvIp).contains("203.0.113.10"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sessionPanel)!!.visibility)
        // Traffic arrives after the connected state, so it is polled; the screen formats it as 2.0
        // KB down and 1.0 KB up.
        assertTrue("traffic in", waitFor { text(activity, R.id.tvDownload) == "2.0 KB" })
        assertEquals("traffic out", "1.0 KB", text(activity, R.id.tvUpload))

        // Disconnect: the countdown dialog, then its action button.
        tap(activity, R.id.btnConnect)
        shadowOf(Looper.getMainLooper()).idle()
        // The nullable cast turns a missing dialog into null, so the assertion below fails instead
        // of a cast error.
        val dialog = activity.supportFragmentManager.findFragmentByTag("open_disconnect_dialog_tag") as ConnectDialogFragment?
        assertNotNull("the disconnect dialog is shown", dialog)
        // Seven seconds of looper time run out the dialog's countdown, after which its action is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val action = dialog!!.binding!!.btnAction
        assertTrue("the action is enabled after the countdown", action.root.isEnabled)
        action.btnAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        var report: Intent? = null
        assertTrue("the report screen is started", waitFor {
            // Drains the app's started-activity queue until the report is found or the queue is
            // empty; intents taken off before it are dropped.
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ConnectionReportActivity::class.java.name }?.let { report = it }
            report != null
        })
        assertEquals("New York", report!!.getStringExtra("NAME"))
        assertEquals("203.0.113.10", report!!.getStringExtra("SERVER_IP"))
        assertEquals(activity.getString(R.string.home_disconnected), text(activity, R.id.tvStatus))
        // 0 is the disconnected status, which matches the screen's text.
        assertEquals(0, VpnApplication.connectionStatus)

        // Connect again, then pick another server in the list: the VPN is restarted for its address.
        tap(activity, R.id.btnConnect)
        // The permission was granted on the first connect, so this tap goes straight to the
        // service start.
        driver.startVpnService("the OpenVPN service is started again")
        assertTrue("connected again", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_connected) })
        // OpenVPNService.remote holds the address the service was started for.
        assertEquals("203.0.113.10", OpenVPNService.remote)
        pickFrankfurt(activity)
        // Picking a server while connected starts the service again for the new address.
        driver.startVpnService("the OpenVPN service is started for the picked server")
        assertTrue("connected to the pick", waitFor { text(activity, R.id.tvIp).contains("198.51.100.20") })
        assertEquals("198.51.100.20", OpenVPNService.remote)
        assertEquals("Germany", text(activity, R.id.tvCountry))
        assertEquals(activity.getString(R.string.home_connected), text(activity, R.id.tvStatus))
    }

    @Test
    fun aDisconnectPutsTheTopRowAndTheConnectHintBackAsBeforeTheConnect() {
        val activity = driver.openHome()
        val flag = activity.findViewById<android.widget.ImageView>(R.id.ivConnStatus)!!
        // The top row's timer text, the status icon's drawable and the connect hint's visibility,
        // taken before the connect so the state after the disconnect can be compared with them.
        val before = Triple(text(activity, R.id.tvConnTimer), flag.drawable, activity.findViewById<View>(R.id.connectHint)!!.isShown)
        connect(activity)
        assertTrue("connected", waitFor { text(activity, R.id.tvConnTimer) == activity.getString(R.string.home_connected) })
        driver.idle(Duration.ofSeconds(2))

        driver.disconnect(activity)

        assertEquals(activity.getString(R.string.home_disconnected), text(activity, R.id.tvStatus))
        // Drawables compare by reference, so the icon must be the same drawable object as before,
        // not only the same image.
        assertEquals(before, Triple(text(activity, R.id.tvConnTimer), flag.drawable, activity.findViewById<View>(R.id.connectHint)!!.isShown))
    }

    @Test
    fun homeOpenedAnewWhileConnectedShowsConnected() {
        driver.connectedHome()
        // Teardown ends the first Home; launchHome then opens a new one while the first one's
        // connection is still in place.
        driver.tearDown()
        val again = driver.launchHome()
        assertTrue(waitFor { text(again, R.id.tvStatus) == again.getString(R.string.home_connected) })
        // The IP text is the assertion message, so a failure shows what was displayed.
        assertTrue(text(again, R.id.tvIp), waitFor { text(again, R.id.tvIp).contains("203.0.113.10") })
    }

    @Test
    fun withoutNetworkConnectShowsTheNoInternetDialog() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the network list and the active network are cleared, so the screen's connectivity
        // check finds none.
        shadowOf(connectivity).clearAllNetworks()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = driver.openHome()

        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag("internet_check") as NoInternetDialog?)
        // No permission request was started, so the missing network stops the connect before that
        // step.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertEquals(0, VpnApplication.connectionStatus)
    }

    @Test
    fun aFailedConnectionShowsTheConnectionFailedDialog() {
        // A static flag that makes the started OpenVPN service fail its connect.
        OpenVPNService.failConnects = true
        val activity = driver.openHome()

        connect(activity)
        shadowOf(Looper.getMainLooper()).idle()

        // The failure dialog is a NoInternetDialog under its own tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("open_connection_failed_tag") as NoInternetDialog?)
        assertEquals(0, VpnApplication.connectionStatus)
        assertEquals(activity.getString(R.string.home_disconnected), text(activity, R.id.tvStatus))
    }

    @Test
    fun cancellingTheDisconnectDialogKeepsTheConnection() {
        val activity = driver.openHome()
        connect(activity)
        // 2 is the connected status.
        assertTrue(waitFor { VpnApplication.connectionStatus == 2 })

        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("open_disconnect_dialog_tag") as ConnectDialogFragment
        dialog.binding!!.btnCancel.performClick()
        // Two seconds so the dismissal and anything the cancel posted have run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("open_disconnect_dialog_tag"))
        assertEquals(2, VpnApplication.connectionStatus)
        assertTrue(OpenVPNService.R)
        assertEquals(activity.getString(R.string.home_connected), text(activity, R.id.tvStatus))
    }

    @Test
    fun connectHandsTheSavedSplitAppsToTheVpn() {
        val activity = driver.openHome("the first free server is shown")
        val store = activity.sessionRepository.source.c as SessionStore
        runBlocking {
            // Writes the split-tunnel choice straight into the preferences DataStore that the
            // session store reads, before the connect builds its profile.
            with(store) { store.context.dataStore }.edit {
                it[SessionStore.splitTypeKey] = "Only Selected App"
                it[SessionStore.allowedAppsKey] = setOf("com.example.atlas", "com.example.camera")
            }
        }
        connect(activity)

        val profile = OpenVPNService.profile!!
        // The apps saved above reach the profile unchanged, and for the "Only Selected App" type
        // they are used as allowed rather than disallowed.
        assertEquals(setOf("com.example.atlas", "com.example.camera"), profile.mAllowedAppsVpn)
        assertFalse(profile.mAllowedAppsVpnAreDisallowed)
    }

    @Test
    fun refusedVpnPermissionDoesNotConnectAndTheNextTapAsksAgain() {
        val activity = driver.openHome()
        val request = driver.tapConnectAskingPermission(activity)
        assertNotNull("the VPN permission is asked", request)
        assertEquals("android.net.vpn.PREPARE", request!!.intent.action)

        // The system's answer, as grantPermission gives it, but refused.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Drains the started-service queue looking for the OpenVPN service; null when none was
        // started.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == OpenVPNService::class.java.name }
        assertEquals("the OpenVPN service is not started", null, started)
        assertNotEquals(activity.getString(R.string.home_connected), text(activity, R.id.tvStatus))
        assertEquals(0, VpnApplication.connectionStatus)

        // The refusal leaves nothing granted, so the next tap asks again.
        val again = driver.tapConnectAskingPermission(activity)
        assertEquals("the next tap asks again", "android.net.vpn.PREPARE", again?.intent?.action)
    }

    @Test
    fun aServerPickedInTheListConnectsToIt() {
        val activity = driver.openHome("the first free server is shown")

        // Makes VpnService.prepare return a consent intent, so the connect that follows the pick
        // has to ask for permission.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        pickFrankfurt(activity)

        var request: ShadowActivity.IntentForResult? = null
        // The pick itself leads to a connect, so the request is polled for rather than tapped.
        assertTrue("the VPN permission is asked", waitFor {
            request = shadowOf(activity).nextStartedActivityForResult
            request != null
        })
        assertEquals("android.net.vpn.PREPARE", request!!.intent.action)
        driver.grantPermission(activity, request!!)
        driver.startVpnService("the OpenVPN service is started")

        assertTrue("connected", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_connected) })
        assertTrue("the picked server's IP is shown", text(activity, R.id.tvIp).contains("198.51.100.20"))
        assertEquals("Germany", text(activity, R.id.tvCountry))
    }
}
