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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.rewarded.IncentivizedAdOrchestrator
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
import kotlinx.coroutines.launch

/**
 * Extra time through the rewarded ad: a connected free session, the rewarded ad preloaded (as the
 * splash does) from the GMA stand-in, the "add hour" button's offer confirmed, the reward earned:
 * the countdown gains an hour. A second try within the cool-down gets the wait dialog instead.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedExtraTimeTest {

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

    private fun dialog(activity: HomeActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun theRewardedAdAddsAnHourToTheFreeSessionAndASecondTryWaitsForTheCoolDown() {
        val activity = connectedHome()
        AdState.rewardedAd = null
        activity.lifecycleScope.launch { IncentivizedAdOrchestrator.preload(activity, 0L, true, 0L) }
        assertTrue("the rewarded ad is loaded", waitFor { AdState.rewardedAd != null })
        // The session is measured by the wall clock, which the looper does not move: its start goes back as time passes.
        activity.stopwatchViewModel.connectionStartTime -= 5 * 60_000L
        idle(Duration.ofMinutes(5))
        assertTrue(timer(activity), timer(activity).startsWith("00:24:5"))

        activity.findViewById<View>(R.id.addHour)!!.performClick()
        assertTrue("the extra-time offer", waitFor { dialog(activity, "open_prepare_rewarded_dialog")?.view != null })
        dialog(activity, "open_prepare_rewarded_dialog")!!.requireView().findViewById<View>(R.id.btnRewardConfirm)!!.performClick()
        assertTrue("the countdown gained an hour", waitFor { timer(activity).startsWith("01:24:5") })
        assertNull("the shown ad is used up", AdState.rewardedAd)
        assertEquals(2, VpnApplication.connectionStatus)
        assertEquals("30 minutes and the hour", 90 * 60_000L,
            app.getSharedPreferences("stopwatch_prefs", Context.MODE_PRIVATE).getLong("max_connection_duration", 0L))

        // Within the cool-down (10 minutes from the reward) the wait dialog comes instead of the offer.
        idle(Duration.ofMinutes(1))
        activity.findViewById<View>(R.id.addHour)!!.performClick()
        assertTrue("the wait dialog", waitFor { dialog(activity, "open_rewarded_dialog")?.view != null })
        assertNull(dialog(activity, "open_prepare_rewarded_dialog"))
        assertTrue(timer(activity), timer(activity).startsWith("01:23:5"))
    }
}
