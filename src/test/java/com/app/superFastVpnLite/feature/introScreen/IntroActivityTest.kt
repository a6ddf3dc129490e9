/*
 * Launches IntroActivity under Robolectric and drives its pager through the action and skip
 * buttons. It checks the page count, the button texts, where finishing navigates and the native ad
 * slot. Navigation is read from the application's queue of started activities. The intro-seen flag
 * is read straight from the SessionStore behind the activity's session repository. Remote config
 * values are static, so the test that sets the pro-screen flag relies on the @After reset to leave
 * the other tests with defaults.
 */
package com.app.superFastVpnLite.feature.introScreen

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdState
import app.onboarding.pages.OnboardingItem
import app.onboarding.pages.OnboardingPage
import app.prefs.SessionStore
import app.state.AppState
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The intro through its own code: its two pages, next, where finishing leads, and its native ad. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    /**
     * The shadow of this application records every activity the intro starts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
    }

    private fun launch(): IntroActivity {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Runs all posted work due within 500 ms of looper time, so the pager and the ad slot are
        // filled before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    private fun pager(activity: IntroActivity) = activity.findViewById<ViewPager2>(R.id.pager)!!

    private fun introSeen(activity: IntroActivity): Boolean =
        runBlocking { (activity.sessionRepository.source.c as SessionStore).isFirstTimeAppOpenShown() }

    @Test
    fun twoPagesThenFinishingLandsOnHome() {
        val activity = launch()
        val pager = pager(activity)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertEquals(activity.getString(R.string.set_vpn_location), activity.findViewById<TextView>(R.id.tv_onboarding_title)!!.text)
        assertEquals(activity.getString(R.string.get_started), activity.findViewById<TextView>(R.id.btn_action)!!.text)

        // On the first of two pages, the action moves to page 1 instead of finishing.
        activity.findViewById<TextView>(R.id.btn_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        // On the last page the same action finishes the intro.
        activity.findViewById<TextView>(R.id.btn_action)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity removes the intent it returns. With the ?. calls, an empty queue
        // makes the assert fail instead of throwing.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra(AppState.OPEN_FROM_INTRO, false))
        assertTrue(activity.isFinishing)
        // Seen, so the splash skips the first-run screens on the next launch.
        assertTrue(introSeen(activity))
    }

    @Test
    fun withThreePagesNextShowsEachPageBeforeFinishing() {
        val activity = launch()
        // The same page is repeated three times; only the count matters here.
        val page = OnboardingItem(OnboardingPage(R.drawable.ic_air, R.string.set_vpn_location, R.string.onboarding_page1))
        activity.showPages(listOf(page, page, page))
        val action = activity.findViewById<TextView>(R.id.btn_action)!!
        // Taps one and two move to pages 1 and 2, which is the last page. No third tap is made, so
        // the activity must not finish.
        for (next in 1..2) {
            action.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(next, pager(activity).currentItem)
        }
        assertEquals(activity.getString(R.string.next_default), action.text)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun nativeAdShowsAndLoadsAgainEvery15Seconds() {
        val activity = launch()
        val slot = activity.requireViewById<View>(R.id.intro_native_ad_layout).requireViewById<FrameLayout>(R.id.fl_ad_place_holder)
        // The slot's first child is the NativeAdView filled by the load.
        assertTrue(slot.getChildAt(0) is NativeAdView)
        assertTrue(slot.isShown)
        // The placeholder stays hidden while an ad fills the slot.
        assertFalse(activity.requireViewById<View>(R.id.intro_ad_placeholder).isShown)

        val first = AdState.currentNativeAd
        // Fifteen seconds of looper time trigger a reload, which puts a different ad object in
        // AdState.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertNotSame(first, AdState.currentNativeAd)
        assertTrue(slot.getChildAt(0) is NativeAdView)
    }

    @Test
    fun proScreenFlagSendsFinishToSubscription() {
        // The flag is set before launch, so the skip below already sees it on.
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_pro_screen_after_splash" to true))
        val activity = launch()

        // With the flag on, skipping leads to SubscriptionActivity and still carries the
        // OPEN_FROM_INTRO extra.
        activity.findViewById<TextView>(R.id.btn_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getBooleanExtra(AppState.OPEN_FROM_INTRO, false))
    }
}
