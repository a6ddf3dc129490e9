/*
 * Checks the rewarded extra-hour path on a connected free session that HomeDriver builds with
 * looper-step waits. The rewarded ad is preloaded by calling IncentivizedAdOrchestrator.preload
 * from Home's lifecycle scope. Taps and looper time then drive the add-hour button, the offer
 * dialog's confirm and the cool-down path. After each step the test checks the timer text, the
 * shared AdState slot, the connection status and the stopwatch preferences.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.rewarded.IncentivizedAdOrchestrator
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import kotlinx.coroutines.launch

/**
 * Extra time through the rewarded ad: a connected free session, the rewarded ad preloaded (as the
 * splash does) from the GMA stand-in, the "add hour" button's offer confirmed, the reward earned:
 * the countdown gains an hour. A second try within the cool-down gets the wait dialog instead.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedExtraTimeTest {

    /**
     * Step mode keeps each waitFor to at most 10 s of looper time. That keeps the countdown inside
     * prefixes such as 01:24:5 that cover ten seconds.
     */
    private val driver = HomeDriver(HomeDriver.WaitLimit.LOOPER_100_STEPS)
    private val app = driver.app

    @Before
    fun setUp() = driver.setUpSession()

    @After
    fun tearDown() = driver.tearDownSession()

    private fun waitFor(done: () -> Boolean) = driver.waitFor(done)
    private fun idle(duration: Duration) = driver.idle(duration)
    private fun timer(activity: Activity) = driver.timer(activity)
    private fun connectedHome(): HomeActivity = driver.connectedHome()

    private fun dialog(activity: HomeActivity, tag: String): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun theRewardedAdAddsAnHourToTheFreeSessionAndASecondTryWaitsForTheCoolDown() {
        val activity = connectedHome()
        // Cleared, so that the wait below can succeed only on an ad this preload loaded.
        AdState.rewardedAd = null
        activity.lifecycleScope.launch { IncentivizedAdOrchestrator.preload(activity, 0L, true, 0L) }
        assertTrue("the rewarded ad is loaded", waitFor { AdState.rewardedAd != null })
        // The session is measured by the wall clock, which the looper does not move: its start goes back as time passes.
        activity.stopwatchViewModel.connectionStartTime -= 5 * 60_000L
        idle(Duration.ofMinutes(5))
        // Worked example: 30 minutes less the 5 idled, less the few seconds spent connecting,
        // leaves 00:24:5x.
        assertTrue(timer(activity), timer(activity).startsWith("00:24:5"))

        activity.findViewById<View>(R.id.addHour)!!.performClick()
        assertTrue("the extra-time offer", waitFor { dialog(activity, "open_prepare_rewarded_dialog")?.view != null })
        dialog(activity, "open_prepare_rewarded_dialog")!!.requireView().findViewById<View>(R.id.btnRewardConfirm)!!.performClick()
        // The reward adds 60 minutes, so 00:24:5x becomes 01:24:5x.
        assertTrue("the countdown gained an hour", waitFor { timer(activity).startsWith("01:24:5") })
        // The slot is emptied when the ad is shown, so a later tap would need a new load.
        assertNull("the shown ad is used up", AdState.rewardedAd)
        assertEquals(2, VpnApplication.connectionStatus)
        // The saved maximum is 30 + 60 = 90 minutes, or 5,400,000 ms.
        assertEquals("30 minutes and the hour", 90 * 60_000L,
            app.getSharedPreferences("stopwatch_prefs", Context.MODE_PRIVATE).getLong("max_connection_duration", 0L))

        // Within the cool-down (10 minutes from the reward) the wait dialog comes instead of the offer.
        idle(Duration.ofMinutes(1))
        activity.findViewById<View>(R.id.addHour)!!.performClick()
        assertTrue("the wait dialog", waitFor { dialog(activity, "open_rewarded_dialog")?.view != null })
        // The offer dialog must not appear alongside the wait dialog.
        assertNull(dialog(activity, "open_prepare_rewarded_dialog"))
        val wait = dialog(activity, "open_rewarded_dialog")!!.requireView().findViewById<TextView>(R.id.tvRewardMessage)!!.text.toString()
        // One minute after the reward, 10 − 1 leaves 9 minutes of cool-down.
        assertTrue(wait, wait.endsWith("\n9 minutes"))
        // The same minute moves the countdown from 01:24:5x to 01:23:5x.
        assertTrue(timer(activity), timer(activity).startsWith("01:23:5"))
    }
}
