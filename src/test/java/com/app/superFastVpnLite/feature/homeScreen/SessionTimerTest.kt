/*
 * Exercises Home's session timer through HomeDriver with looper-step waits. Each test builds a
 * connected session, lets looper time pass, then reads the timer text, the reminder under
 * notification id 1, VpnApplication's flags and the stopwatch preferences. The premium test first
 * records a purchase through SubscriptionActivity before connecting. The report test opens
 * ConnectionReportActivity from the intent Home started. The handler-service tests rebind or
 * destroy the service through the driver's handler controller, to check what it restores from
 * preferences and what it stops observing.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.AppState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/**
 * The connected session's time on Home, driven by the main looper's clock: a free session counts
 * down from 30 minutes with reminders at 10 and 5 minutes and is stopped at its end; a premium
 * session counts up without a limit; a recreated handler service restores a saved session and a
 * destroyed one stops watching the reminders. Home's start asks for the notification permission;
 * each session's report shows its own time and data.
 * Services are created by hand through HomeDriver. The looper's clock drives the timer's ticks;
 * Robolectric does not move System.currentTimeMillis with it, so where the app measures a session by
 * the wall clock the test moves the session's start back by the time it lets pass.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTimerTest {

    private val driver = HomeDriver(HomeDriver.WaitLimit.LOOPER_100_STEPS)
    private val app = driver.app
    private val notifications get() = driver.notifications

    @Before
    fun setUp() = driver.setUpSession()

    @After
    fun tearDown() = driver.tearDownSession()

    private fun waitFor(done: () -> Boolean) = driver.waitFor(done)
    private fun idle(duration: Duration) = driver.idle(duration)
    private fun timer(activity: Activity) = driver.timer(activity)
    private fun reminderText(): String? = driver.reminderText()
    private fun connectedHome(): HomeActivity = driver.connectedHome()

    @Test
    fun aFreeSessionCountsDownRemindsAtTenAndFiveMinutesAndStopsAtTheEnd() {
        val activity = connectedHome()
        // Either value is accepted, depending on whether a one-second tick fell within the connect
        // steps.
        assertTrue("the countdown starts from 30 minutes", timer(activity).startsWith("00:29:5") || timer(activity) == "00:30:00")
        assertNull(reminderText())

        idle(Duration.ofMinutes(20))
        // 30 − 20 leaves 00:10:00, or 00:09:59 if one tick passed while connecting.
        assertTrue(timer(activity) in setOf("00:10:00", "00:09:59"))
        assertEquals(activity.getString(R.string.session_ends_in_minutes, 10), reminderText())

        idle(Duration.ofMinutes(5))
        // After 25 minutes, 5 remain and the session is still connected (status 2).
        assertEquals(activity.getString(R.string.session_ends_in_minutes, 5), reminderText())
        assertEquals(2, VpnApplication.connectionStatus)

        idle(Duration.ofMinutes(5))
        // At 30 minutes the stop goes through the services, so the status text is awaited rather
        // than read at once.
        assertTrue("the VPN is stopped at the end", waitFor { driver.text(activity, R.id.tvStatus) == activity.getString(R.string.home_disconnected) })
        assertTrue(VpnApplication.timerExpired)
        assertEquals(0, VpnApplication.connectionStatus)
        assertNull("the reminder is cancelled on disconnect", notifications.getNotification(1))
    }

    @Test
    fun homeAsksForTheNotificationPermissionAtStartAndTheAllowedSessionReminds() {
        val activity = driver.openHome()
        // No notification permission has been granted at this point, so the request seen is the
        // one Home makes at start.
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())

        // The user allows (the VPN permission given before): the answer (HomeResultHandler 0) connects.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Calling the callback directly plays the system's answer. grantPermissions comes first so
        // that checkSelfPermission agrees with that answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // No connect tap is made in this test, so the service start here comes from the permission
        // answer's path.
        driver.startVpnService("the OpenVPN service is started")
        assertTrue("connected", waitFor { VpnApplication.connectionStatus == 2 })
        // Twenty minutes in, with posting now allowed, the 10-minute reminder appears.
        idle(Duration.ofMinutes(20))
        assertEquals(activity.getString(R.string.session_ends_in_minutes, 10), reminderText())
    }

    /** The session goes on for [minutes], the user disconnects; the report opened as Home asks: its connection time and data rows. */
    private fun sessionReport(activity: HomeActivity, minutes: Long): Pair<String, String> {
        // The start is moved back so that the wall-clock length matches the looper time about to
        // pass.
        activity.stopwatchViewModel.connectionStartTime -= minutes * 60_000L
        idle(Duration.ofMinutes(minutes))
        driver.disconnect(activity)
        var sent: Intent? = null
        assertTrue("the report is opened", waitFor {
            // Started activities that are not the report are drained from the queue and dropped.
            sent = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ConnectionReportActivity::class.java.name }
            sent != null
        })
        // The report is built from the exact intent Home sent, so its extras carry this session's
        // values.
        val report = Robolectric.buildActivity(ConnectionReportActivity::class.java, sent).setup().get()
        // Duration.ZERO runs only the tasks already due, letting the list bind its rows.
        idle(Duration.ZERO)
        val rows = report.requireViewById<RecyclerView>(R.id.rv_report)
        val value = { row: Int -> rows.getChildAt(row).requireViewById<TextView>(R.id.tv_report_value).text.toString() }
        // Row 0 holds the connection time and row 2 the data; row 1 is not read.
        return value(0) to value(2)
    }

    @Test
    fun eachReportShowsItsOwnSessionsTimeAndData() {
        val activity = connectedHome()
        val (firstTime, firstData) = sessionReport(activity, 3)
        // Three minutes plus the connect seconds and the dialog's 7 s stay within 00:03:0x.
        assertTrue(firstTime, firstTime.startsWith("00:03:0"))

        // The prepare result is still null from the earlier grant, so this tap connects without
        // asking for consent.
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        driver.startVpnService("connected again")
        assertTrue(waitFor { VpnApplication.connectionStatus == 2 })
        val (time, data) = sessionReport(activity, 1)
        assertTrue(time, time.startsWith("00:01:0"))
        // 3 KB a second over the minute and the disconnect dialog's seconds, from zero
        assertTrue("$data after $firstData", data.removeSuffix(" KB").toDouble() in 180.0..230.0)
    }

    @Test
    fun aPremiumSessionCountsUpWithoutALimit() {
        // Premium as the app's billing code records it: a purchase the stand-in is set to complete.
        BillingClient.setPurchaseResult(Purchase("yearly"))
        // The KEY_FROM_SPLASH extra is set to true for this launch.
        val pro = Robolectric.buildActivity(SubscriptionActivity::class.java,
            Intent(app, SubscriptionActivity::class.java).putExtra(AppState.KEY_FROM_SPLASH, true)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = pro.requireViewById<RecyclerView>(R.id.recycler)
        // The list is measured and laid out by hand so that it has children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The third plan row is chosen before the purchase button is tapped.
        list.getChildAt(2).performClick()
        pro.requireViewById<View>(R.id.tv_btn).performClick()
        // The purchase completes asynchronously, so the test waits until the session repository
        // reports premium.
        assertTrue("premium recorded", waitFor { pro.subscriptionDelegates.sessionRepository.isPremiumUser() })

        val activity = connectedHome()
        activity.stopwatchViewModel.connectionStartTime -= 45 * 60_000L
        idle(Duration.ofMinutes(45))
        assertTrue(timer(activity), timer(activity).startsWith("00:45:0"))
        activity.stopwatchViewModel.connectionStartTime -= 30 * 60_000L
        idle(Duration.ofMinutes(30))
        // 45 + 30 = 75 minutes shows as 01:15:0x, well past the 30-minute free maximum.
        assertTrue(timer(activity), timer(activity).startsWith("01:15:0"))
        assertEquals(2, VpnApplication.connectionStatus)
        assertFalse(VpnApplication.timerExpired)
        // No reminder is posted for a premium session.
        assertNull(reminderText())
    }

    @Test
    fun aRecreatedHandlerServiceRestoresTheSavedSessionOrEndsAnExpiredOne() {
        val activity = connectedHome()
        val stopwatch = activity.stopwatchViewModel
        idle(Duration.ofMinutes(12))
        val prefs = app.getSharedPreferences("stopwatch_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("is_connected", false))
        // The saved start is moved back 12 minutes (720,000 ms), because the wall clock did not
        // move with the looper.
        val start = prefs.getLong("connection_start_time", 0L) - 12 * 60_000L
        prefs.edit().putLong("connection_start_time", start).apply()

        // Recreated: the saved start is kept, so the countdown goes on at 18 minutes left.
        stopwatch.connectionStartTime = 0L
        driver.bindHandlerService()
        assertEquals(start, stopwatch.connectionStartTime)
        idle(Duration.ofSeconds(1))
        // 30 − 12 = 18 minutes left, less the connect seconds and the idled second, gives
        // 00:17:5x.
        assertTrue(timer(activity), timer(activity).startsWith("00:17:5"))
        assertEquals(true, stopwatch.connectedFlag.value)

        // A saved session older than the free maximum is ended when the service comes back.
        prefs.edit().putLong("connection_start_time", System.currentTimeMillis() - 31 * 60_000L).apply()
        driver.bindHandlerService()
        assertEquals(false, stopwatch.connectedFlag.value)
        assertFalse(prefs.getBoolean("is_connected", false))
    }

    @Test
    fun aDestroyedHandlerServiceNoLongerWatchesTheReminders() {
        // The LiveData is captured before destroy, while the service and its view model are still
        // reachable.
        val reminders = driver.handler.get().vpnTimeViewModel.reminderMinutes
        driver.handler.destroy()
        assertFalse(reminders.hasObservers())
    }
}
