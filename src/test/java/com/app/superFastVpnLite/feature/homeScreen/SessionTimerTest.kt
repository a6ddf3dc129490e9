package com.app.superFastVpnLite.feature.homeScreen

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.AppState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.services.VpnHandlerService
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import de.blinkt.openvpn.core.OpenVPNService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

/**
 * The connected session's time on Home, driven by the main looper's clock: a free session counts
 * down from 30 minutes with reminders at 10 and 5 minutes and is stopped at its end; a premium
 * session counts up without a limit; a recreated handler service restores a saved session.
 * Services are created by hand as in HomeActivityTest. The looper's clock drives the timer's ticks;
 * Robolectric does not move System.currentTimeMillis with it, so where the app measures a session by
 * the wall clock the test moves the session's start back by the time it lets pass.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTimerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vpn: ServiceController<OpenVPNService>
    private lateinit var home: ActivityController<HomeActivity>
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        VpnApplication.connectionStatus = 0
        VpnApplication.disconnectButtonEnabled = false
        VpnApplication.timerExpired = false
        AppState.connectAttemptPending = false
        OpenVPNService.R = false
        OpenVPNService.failConnects = false
        BillingClient.setPurchaseResult(null)
        File(app.getExternalFilesDir(null), "server.json").writeText(File("stubs/backend/servers.json").readText())
        vpn = Robolectric.buildService(OpenVPNService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE),
            ComponentName(app, OpenVPNService::class.java), vpn.get().onBind(Intent())
        )
        bindHandlerService()
    }

    @After
    fun tearDown() {
        BillingClient.setPurchaseResult(null)
        if (::home.isInitialized) home.pause().stop().destroy()
    }

    /** VpnHandlerService created (as Android would when Home binds it) and its binder handed to bindService. */
    private fun bindHandlerService(): VpnHandlerService {
        val handler = Robolectric.buildService(VpnHandlerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, VpnHandlerService::class.java),
            ComponentName(app, VpnHandlerService::class.java), handler.get().onBind(Intent())
        )
        return handler.get()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun timer(activity: Activity) = text(activity, R.id.timerText)

    private fun reminderText(): String? =
        notifications.getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** Home opened, the connect tap, the permission granted, the OpenVPN service started: connected. */
    private fun connectedHome(): HomeActivity {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home.get()
        assertTrue(waitFor { text(activity, R.id.tvCountry) == "United States" })
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        var started: Intent? = null
        assertTrue(waitFor {
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == OpenVPNService::class.java.name && it.hasExtra("config") }?.let { started = it }
            started != null
        })
        vpn.withIntent(started).startCommand(0, 1)
        assertTrue("connected", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_connected) })
        return activity
    }

    @Test
    fun aFreeSessionCountsDownRemindsAtTenAndFiveMinutesAndStopsAtTheEnd() {
        val activity = connectedHome()
        assertTrue("the countdown starts from 30 minutes", timer(activity).startsWith("00:29:5") || timer(activity) == "00:30:00")
        assertNull(reminderText())

        idle(Duration.ofMinutes(20))
        assertTrue(timer(activity) in setOf("00:10:00", "00:09:59"))
        assertEquals(activity.getString(R.string.session_ends_in_minutes, 10), reminderText())

        idle(Duration.ofMinutes(5))
        assertEquals(activity.getString(R.string.session_ends_in_minutes, 5), reminderText())
        assertEquals(2, VpnApplication.connectionStatus)

        idle(Duration.ofMinutes(5))
        assertTrue("the VPN is stopped at the end", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_disconnected) })
        assertTrue(VpnApplication.timerExpired)
        assertEquals(0, VpnApplication.connectionStatus)
        assertNull("the reminder is cancelled on disconnect", notifications.getNotification(1))
    }

    @Test
    fun aPremiumSessionCountsUpWithoutALimit() {
        // Premium as the app's billing code records it: a purchase the stand-in is set to complete.
        BillingClient.setPurchaseResult(Purchase("yearly"))
        val pro = Robolectric.buildActivity(SubscriptionActivity::class.java,
            Intent(app, SubscriptionActivity::class.java).putExtra(AppState.KEY_FROM_SPLASH, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = pro.requireViewById<RecyclerView>(R.id.recycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(2).performClick()
        pro.requireViewById<View>(R.id.tv_btn).performClick()
        assertTrue("premium recorded", waitFor { pro.subscriptionDelegates.sessionRepository.isPremiumUser() })

        val activity = connectedHome()
        activity.stopwatchViewModel.connectionStartTime -= 45 * 60_000L
        idle(Duration.ofMinutes(45))
        assertTrue(timer(activity), timer(activity).startsWith("00:45:0"))
        activity.stopwatchViewModel.connectionStartTime -= 30 * 60_000L
        idle(Duration.ofMinutes(30))
        assertTrue(timer(activity), timer(activity).startsWith("01:15:0"))
        assertEquals(2, VpnApplication.connectionStatus)
        assertFalse(VpnApplication.timerExpired)
        assertNull(reminderText())
    }

    @Test
    fun aRecreatedHandlerServiceRestoresTheSavedSessionOrEndsAnExpiredOne() {
        val activity = connectedHome()
        val stopwatch = activity.stopwatchViewModel
        idle(Duration.ofMinutes(12))
        val prefs = app.getSharedPreferences("stopwatch_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("is_connected", false))
        val start = prefs.getLong("connection_start_time", 0L) - 12 * 60_000L
        prefs.edit().putLong("connection_start_time", start).apply()

        // Recreated: the saved start is kept, so the countdown goes on at 18 minutes left.
        stopwatch.connectionStartTime = 0L
        bindHandlerService()
        assertEquals(start, stopwatch.connectionStartTime)
        idle(Duration.ofSeconds(1))
        assertTrue(timer(activity), timer(activity).startsWith("00:17:5"))
        assertEquals(true, stopwatch.connectedFlag.value)

        // A saved session older than the free maximum is ended when the service comes back.
        prefs.edit().putLong("connection_start_time", System.currentTimeMillis() - 31 * 60_000L).apply()
        bindHandlerService()
        assertEquals(false, stopwatch.connectedFlag.value)
        assertFalse(prefs.getBoolean("is_connected", false))
    }
}
