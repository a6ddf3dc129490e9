/*
 * Runs Home with the handler service bound and the OpenVPN service left unbound, then checks the
 * native ad slot for a successful and a failed load. MobileAds' failure switch and the remote
 * config values are static, so each test sets them before launching Home and tearDown restores
 * them.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.os.Looper
import android.view.View
import app.ads.AdState
import com.app.superFastVpnLite.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's native ad slot (CardHolder 10): shown when the ad loads with the remote flag on and reloaded while Home is in front, hidden when the load fails. */
@RunWith(RobolectricTestRunner::class)
class HomeNativeAdTest {

    private val driver = HomeDriver()

    @Before
    fun setUp() {
        // The ad checks need no connection, so only the server list and the handler service are
        // set up.
        driver.writeServerList()
        driver.bindHandlerService()
    }

    @After
    fun tearDown() {
        driver.tearDown()
        // Cleared so that later tests in the same process load ads successfully.
        com.google.android.gms.ads.MobileAds.failLoads = false
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
    }

    private fun start(failLoads: Boolean): HomeActivity {
        com.google.android.gms.ads.MobileAds.failLoads = failLoads
        // Set before launch, because Home decides about the slot while it is being set up.
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_home_screen_native" to true))
        val activity = driver.launchHome()
        // idle() runs every task due now without moving the clock, so the load's callbacks have
        // updated the slot before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theNativeSlotShowsWhenTheAdLoadsAndIsLoadedAgainEvery15Seconds() {
        val activity = start(failLoads = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.homeNativeAd)!!.visibility)
        assertFalse(activity.adLoadFailed)
        val first = AdState.currentNativeAd
        assertNotNull(first)
        // Fifteen seconds of looper time let the scheduled reload fire. assertNotSame compares
        // object identity, so an equal but new ad also passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertNotSame("a new ad in the slot (VpnStatusWatchTask)", first, AdState.currentNativeAd)
    }

    @Test
    fun theNativeSlotIsHiddenWhenTheLoadFails() {
        val activity = start(failLoads = true)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.homeNativeAd)!!.visibility)
        assertTrue(activity.adLoadFailed)
    }
}
