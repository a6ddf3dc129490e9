/*
 * Runs HomeActivity through HomeDriver, with the ad SDKs' static failLoads switches and
 * FirebaseRemoteConfig.setRemoteValues deciding which interstitials and app open ads load and may
 * show. Static ad slots and flags in AdState, AppState and VpnApplication outlive a test, so setUp
 * puts every one back before the services are set up. Ads are seen through logged analytics
 * events, the adsLogcat log tag and the AdState slots. Looper time is advanced 31 s wherever a
 * cool-down must end, and 9 s for the delayed app open load.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import app.ads.AdState
import app.state.AppState
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The home screen's interstitials through the ad stand-ins: connect, disconnect (then the report)
 * and the server list's second open; the app open ad when the user comes back; the cool-down,
 * failing loads and a premium user.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAdsTest {

    private val driver = HomeDriver()
    private val app = driver.app

    @Before
    fun setUp() {
        driver.resetVpnState()
        // These statics persist between tests, so each goes back to its starting value: no ad
        // loaded, interstitials allowed, the server list not yet opened and ads allowed on return.
        VpnApplication.setDisconnectAdShown = false
        AppState.disconnectAdEnabled = false
        AdState.admobInterstitial = null
        AdState.disconnectInterstitialAd = null
        AdState.yandexInterstitial = null
        AdState.canShowInterstitial = true
        AdState.serverListOpenedOnce = false
        AdState.appOpenAd = null
        AdState.yandexAppOpenAd = null
        AdState.shouldShowAd = true
        // Loads succeed and the disconnect interstitial is off unless a test turns them on.
        setFailLoads(false)
        remote(false)
        // Services come last, so Home starts under these flags and remote values.
        driver.setUpServices()
    }

    @After
    fun tearDown() {
        driver.tearDown()
        setFailLoads(false)
        // The remote values are emptied for the next test.
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
    }

    private fun setFailLoads(fail: Boolean) {
        // Both SDK classes carry a static failLoads switch; setting them together leaves no ad
        // source able to load.
        com.google.android.gms.ads.MobileAds.failLoads = fail
        com.yandex.mobile.ads.common.MobileAds.failLoads = fail
    }

    /** The remote flags of the disconnect interstitial (on the first disconnect) and the server-list one. */
    private fun remote(disconnectAd: Boolean) = FirebaseRemoteConfig.setRemoteValues(
        mapOf(
            "should_show_disconnect_inter_ad" to disconnectAd,
            "disconnect_inter_ad_counter" to (if (disconnectAd) 1L else 0L),
            "should_show_server_list_inter" to true
        )
    )

    private fun waitFor(done: () -> Boolean) = driver.waitFor(done)

    /**
     * Only the names of the logged events.
     */
    private fun events() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first }

    private fun start(): HomeActivity = driver.openHome()

    /** The connect tap (the permission granted when asked), the OpenVPN service started, then connected. */
    private fun connect(activity: HomeActivity) {
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        // A permission request appears only when one was started; later connects in the same test
        // skip the grant.
        shadowOf(activity).nextStartedActivityForResult?.let { driver.grantPermission(activity, it) }
        driver.startVpnService()
        assertTrue("connected", waitFor { VpnApplication.connectionStatus == 2 })
    }

    /** The disconnect tap and the countdown dialog's action. */
    private fun disconnect(activity: HomeActivity) = driver.disconnect(activity)

    /** The user leaves the app from Home and comes back to it. */
    private fun leaveAndReturn() {
        // Paused, stopped, restarted and resumed: the sequence Android runs when the user leaves
        // and comes back.
        driver.home.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app open ad is loaded 8 s after the app starts (AppOpenAdLaunchTask). */
    private fun waitForAppOpenLoad() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))

    /**
     * Messages under the adsLogcat tag, where the app open flow logs what it shows and dismisses.
     */
    private fun appOpenLogs() = ShadowLog.getLogsForTag("adsLogcat").map { it.msg }

    /**
     * Drains the started-activity queue. Each start is read only once, so the result is true only
     * for a report started since the last drain.
     */
    private fun reportStarted(): Boolean = generateSequence { shadowOf(app).nextStartedActivity }
        .any { it.component?.className == ConnectionReportActivity::class.java.name }

    @Test
    fun connectDisconnectAndTheServerListShowTheirInterstitials() {
        remote(disconnectAd = true)
        val activity = start()
        // With the remote flag on, the connect slot and the disconnect slot both load at start.
        assertTrue("both interstitials are loaded", waitFor { AdState.admobInterstitial != null && AdState.disconnectInterstitialAd != null })

        connect(activity)
        assertTrue("the connect interstitial", waitFor { "connection_success_inter_dismissed" in events() })
        assertTrue("connection_success_inter_shown" in events())
        assertEquals(2, VpnApplication.connectionStatus)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)) // the cool-down ends
        disconnect(activity)
        // The loading dialog is up at once, before the interstitial and before the report.
        assertNotNull("the loading dialog", activity.supportFragmentManager.findFragmentByTag("open_ad_loading_dialog_tag"))
        assertFalse("no report before the interstitial", reportStarted())
        assertTrue("the disconnect interstitial", waitFor { "disconnect_interstitial_dismissed" in events() })
        assertTrue("disconnect_interstitial_shown" in events())
        assertTrue("then the report", waitFor { reportStarted() })

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // The used slot is loaded again after the cool-down.
        assertNotNull("reloaded after use", AdState.admobInterstitial)
        val row = activity.findViewById<View>(R.id.serverRow)!!
        row.performClick()
        // The first open of the list starts it directly, with no interstitial.
        assertEquals(ServersListMainActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        assertFalse("server_list_inter_shown" in events())
        row.performClick()
        // The second open shows the interstitial before the list is started.
        assertTrue("the server-list interstitial first", waitFor { "server_list_inter_shown" in events() })
        assertTrue(waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className == ServersListMainActivity::class.java.name })
    }

    @Test
    fun aDisconnectCounterOfTwoShowsTheDisconnectInterstitialAtTheSecondDisconnect() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_disconnect_inter_ad" to true, "disconnect_inter_ad_counter" to 2L))
        val activity = start()
        assertTrue(waitFor { AdState.disconnectInterstitialAd != null })
        val shown = { events().count { it == "disconnect_interstitial_shown" } }
        val before = shown()
        connect(activity)
        disconnect(activity)
        assertTrue("a plain disconnect first", waitFor { reportStarted() })
        assertEquals(before, shown())

        connect(activity)
        // Idled past the cool-down so the second disconnect is not held back by the connect's
        // interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        disconnect(activity)
        assertTrue(waitFor { shown() == before + 1 })
    }

    @Test
    fun leavingAndReturningShowsTheAppOpenAd() {
        start()
        waitForAppOpenLoad()
        // Loaded during the nine seconds of looper time, one past its eight-second delay.
        assertNotNull(AdState.appOpenAd)
        leaveAndReturn()
        assertTrue(waitFor { "app open ad dismissed" in appOpenLogs() })
        assertTrue("app open ad shown" in appOpenLogs())
        // Showing the ad empties its slot.
        assertNull("used up", AdState.appOpenAd)

        leaveAndReturn()
        // The last log line tells whether the return found an ad; with the slot empty, Home logs
        // that none is there and requests one.
        assertTrue("none left: a new one is requested", appOpenLogs().last().startsWith("Home: no app open ad"))
        waitForAppOpenLoad()
        assertNotNull(AdState.appOpenAd)
    }

    @Test
    fun aReturnFromAnOutsideScreenTheAppOpenedShowsNoAppOpenAdAndTheNextReturnShowsYandexOne() {
        // With the region flag set, the app open ad loads into yandexAppOpenAd instead of
        // appOpenAd.
        FirebaseRemoteConfig.setRemoteValues(mapOf("is_user_from_russian_region" to true))
        start()
        waitForAppOpenLoad()
        assertNotNull(AdState.yandexAppOpenAd)
        AdState.shouldShowAd = false // as Settings does before it opens the system VPN settings
        leaveAndReturn()
        // shouldShowAd false stops the show on that one return only; the next return shows the ad.
        assertFalse("app open ad shown" in appOpenLogs())
        leaveAndReturn()
        assertTrue(waitFor { "app open ad dismissed" in appOpenLogs() })
        assertNull(AdState.yandexAppOpenAd)
    }

    @Test
    fun withinTheCoolDownASecondConnectShowsNone() {
        val activity = start()
        assertTrue(waitFor { AdState.admobInterstitial != null })
        connect(activity)
        assertTrue(waitFor { "connection_success_inter_dismissed" in events() })
        disconnect(activity)
        assertTrue(waitFor { reportStarted() })
        assertTrue("the connect slot is reloaded", waitFor { AdState.admobInterstitial != null })
        val shown = events().count { it == "connection_success_inter_shown" }

        connect(activity)
        // Within the cool-down the show is refused and logged as show_failed.
        assertTrue(waitFor { "connection_success_inter_show_failed" in events() })
        assertEquals(shown, events().count { it == "connection_success_inter_shown" })
        // A refused show leaves the ad unused, so the slot keeps it.
        assertNotNull("the ad is kept", AdState.admobInterstitial)
    }

    @Test
    fun withLoadsFailingConnectAndDisconnectGoOn() {
        // With loads failing, no slot is ever filled.
        setFailLoads(true)
        remote(disconnectAd = true)
        val activity = start()
        connect(activity)
        // Even with no ad loaded, the connect logs a show failure and goes on connecting.
        assertTrue(waitFor { "connection_success_inter_show_failed" in events() })
        assertNull(AdState.admobInterstitial)
        disconnect(activity)
        assertTrue("the report without an ad", waitFor { reportStarted() })
        assertFalse("disconnect_interstitial_shown" in events())
        waitForAppOpenLoad()
        leaveAndReturn()
        assertFalse("no app open ad", "app open ad shown" in appOpenLogs())
        // Home is still resumed, so no ad screen came in front of it.
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    @Test
    fun aPremiumUserSeesNoInterstitialOrAppOpenAd() {
        val activity = start()
        assertTrue(waitFor { AdState.admobInterstitial != null })
        waitForAppOpenLoad()
        // Premium is turned on after the ads have loaded, so the test sees loaded ads skipped
        // rather than never loaded.
        runBlocking { activity.sessionRepository.setPremiumEnabled(true) }
        try {
            val before = events().size
            connect(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // Only events logged after this connect are checked; the earlier ones are dropped.
            assertTrue(events().drop(before).none { it.startsWith("connection_success_inter") })
            assertNotNull("the ad is not used", AdState.admobInterstitial)
            leaveAndReturn()
            assertFalse("no app open ad", "app open ad shown" in appOpenLogs())
            // The app open ad stays loaded and unused.
            assertNotNull(AdState.appOpenAd)
        } finally {
            // Turned off again even when a check above fails.
            runBlocking { activity.sessionRepository.setPremiumEnabled(false) }
        }
    }
}
