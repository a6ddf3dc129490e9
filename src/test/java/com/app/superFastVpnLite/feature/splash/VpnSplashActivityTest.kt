/*
 * Drives VpnSplashActivity against StubBackend. The backend starts on a free port before each
 * test, and its address is set as both base URLs through system properties. nextScreen pumps the
 * main looper and returns the first started intent, or null after 20 s or once a given condition
 * holds. noInternetDialog and dialogs read the fragment manager to find retry dialogs. laterLaunch
 * creates a first activity only to reach its SessionStore and mark the terms accepted and the
 * first run done, so the next launch takes the returning-user route. Remote config values set by a
 * test are cleared afterwards.
 */
package com.app.superFastVpnLite.feature.splash

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import app.ads.AdState
import app.dialog.NoInternetDialog
import app.prefs.SessionStore
import app.state.AppState
import backend.StubBackend
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * The splash's job through its own code: terms, the server list from the stub backend, consent,
 * splash ads and the route to the next screen; and the branches that can fail on their own.
 */
@RunWith(RobolectricTestRunner::class)
class VpnSplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStubBackend() {
        // Port 0 lets StubBackend take any free port. The returned base address is what the app
        // reads from the properties.
        val base = StubBackend.start(0)
        System.setProperty("api.base.url", base)
        System.setProperty("countries.base.url", base)
    }

    @After
    fun reset() {
        // Remote values are static, so a pro-screen or app-open flag set by one test is cleared
        // before the next.
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
    }

    private fun launch(): VpnSplashActivity = Robolectric.buildActivity(VpnSplashActivity::class.java).setup().get()

    private fun acceptTerms(activity: VpnSplashActivity) {
        // The terms' accept control has the id btn_get_premium; after it the splash goes on to
        // fetch servers.
        activity.findViewById<View>(R.id.btn_get_premium)!!.performClick()
    }

    /** Runs the main looper (and lets the IO threads work) until a screen is started or 20 s pass. */
    private fun nextScreen(until: () -> Boolean = { false }): Intent? {
        // The condition is checked before each pass, so a caller can stop on a dialog instead of a
        // screen. Each pass advances the looper 100 ms and then pops any started intent, so the
        // first screen started is returned and later ones stay queued.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // Null means nothing started within 20 s of wall-clock time, or the condition became true
        // first.
        return null
    }

    /**
     * Looks the dialog up by the tag it is shown with, while dialogs counts every NoInternetDialog
     * so duplicates show up.
     */
    private fun noInternetDialog(activity: VpnSplashActivity) =
        activity.supportFragmentManager.findFragmentByTag("internet_check") as NoInternetDialog?

    private fun dialogs(activity: VpnSplashActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NoInternetDialog>()

    private fun retry(dialog: NoInternetDialog) {
        // Presses the dialog's primary button, which the tests use as retry.
        dialog.requireView().requireViewById<View>(R.id.primaryButtonLayout).performClick()
    }

    /**
     * Messages logged under adsLogcat, used to tell which splash ad ran.
     */
    private fun adLogs() = ShadowLog.getLogsForTag("adsLogcat").map { it.msg }

    /** A later launch: the terms were accepted and the first run already went through language. */
    private fun laterLaunch(): VpnSplashActivity {
        // Only create() runs on this instance; it serves to reach the SessionStore before the real
        // launch.
        val first = Robolectric.buildActivity(VpnSplashActivity::class.java).create().get()
        val store = first.sessionRepository.source.c as SessionStore
        runBlocking {
            // Both flags are written before the next launch reads them. Accepted terms skip the
            // terms bar, and firstTimeAppOpenShown marks the first run as done.
            store.settingsDataStore(store.context).edit {
                it[SessionStore.keyTermsAcceptedKey] = true
                it[SessionStore.firstTimeAppOpenShownKey] = true
            }
        }
        return first
    }

    @Test
    fun firstLaunchShowsTermsThenFetchesServersAndReachesLanguage() {
        val activity = launch()
        assertNotNull(activity.firebaseRemoteConfig)
        assertNotNull(activity.homeViewModel)
        // On a first launch the bottom terms bar shows and the top layout stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_layout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.top_layout)!!.visibility)

        acceptTerms(activity)
        val next = nextScreen()

        assertEquals(LanguageActivity::class.java.name, next?.component?.className)
        // The splash flag sends LanguageActivity on to the intro afterwards.
        assertTrue(next!!.getBooleanExtra(AppState.KEY_FROM_SPLASH, false))
        // The server list came from the stub and was kept where the list screens read it.
        assertTrue(File(activity.getExternalFilesDir(null), "server.json").readText().contains("servers"))
        // The acceptance was recorded, so a later launch skips the terms.
        assertTrue(activity.configViewModel.isTermsAccepted)
        assertNull(noInternetDialog(activity))
    }

    @Test
    fun failedServerFetchShowsNoInternetDialog() {
        // Port 1 on localhost refuses connections, so the fetch fails while the device still has a
        // network.
        System.setProperty("api.base.url", "http://127.0.0.1:1/")
        val activity = launch()

        acceptTerms(activity)
        // Stops as soon as the dialog appears; a null result then means no screen was started.
        val next = nextScreen { noInternetDialog(activity) != null }

        assertNull(next)
        assertNotNull(noInternetDialog(activity))
    }

    @Test
    fun retryShowsOneDialogAtATimeAndOnceTheBackendIsUpOneNextScreen() {
        // The port is kept so the backend can come back on the same address the app already uses.
        val port = URI(System.getProperty("api.base.url")).port
        StubBackend.stop()
        val activity = launch()
        acceptTerms(activity)
        nextScreen { noInternetDialog(activity) != null }
        val first = noInternetDialog(activity)!!

        // A retry with the backend still down must replace the first dialog, not stack a second
        // one. After a new instance appears and one more second passes, exactly one dialog is
        // present.
        retry(first)
        nextScreen { noInternetDialog(activity).let { it != null && it !== first } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, dialogs(activity).size)

        // Once the backend is up, a single retry leads to LanguageActivity. Ten more seconds of
        // looper time must bring no second start and leave no dialog.
        StubBackend.start(port)
        retry(dialogs(activity).single())
        assertEquals(LanguageActivity::class.java.name, nextScreen()?.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, dialogs(activity).size)
    }

    @Test
    fun withoutNetworkOnlyTheNoInternetDialogShows() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing all networks and the active network info makes the device appear offline.
        shadowOf(connectivity).clearAllNetworks()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = launch()

        acceptTerms(activity)
        // After twelve seconds of looper time with no network, only the dialog shows and no server
        // file is written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))

        assertNotNull(noInternetDialog(activity))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(File(activity.getExternalFilesDir(null), "server.json").exists())
    }

    @Test
    fun laterLaunchWithProScreenFlagReachesSubscription() {
        // This flag sends a returning user to the pro screen after the splash.
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_pro_screen_after_splash" to true))
        laterLaunch()
        val activity = launch()
        // With the terms already accepted, the terms bar is hidden at once.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_layout)!!.visibility)

        val next = nextScreen()

        assertEquals(SubscriptionActivity::class.java.name, next?.component?.className)
        // Not premium: the splash ad countdown ran.
        assertNotNull(activity.countDownTimer)
        // The subscription intent carries OPENED_WITH_EXTRA_KEY set to true.
        assertTrue(next!!.getBooleanExtra(AppState.OPENED_WITH_EXTRA_KEY, false))
    }

    @Test
    fun firstLaunchShowsTheInterstitialAndTheNextLaunchTheAppOpenAdThenHome() {
        // Even with the app-open flag on, this first later launch goes through the interstitial
        // path. Its leftAppNotice message appears in the ad log, and no app-open ad is logged.
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_app_open_ad_splash" to true))
        laterLaunch()
        launch()
        assertEquals(HomeActivity::class.java.name, nextScreen()?.component?.className)
        assertTrue(app.getString(R.string.leftAppNotice) in adLogs())
        assertFalse("Splash app open ad shown" in adLogs())

        // A second launch in the same test shows the splash app-open ad before Home.
        launch()

        assertEquals(HomeActivity::class.java.name, nextScreen()?.component?.className)
        assertTrue("Splash app open ad shown" in adLogs())
    }

    @Test
    fun premiumUserSkipsEveryAdAndReachesHome() {
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_pro_screen_after_splash" to true))
        val first = laterLaunch()
        // Premium is set through the repository before the real launch, so that launch's splash
        // reads it.
        runBlocking { first.sessionRepository.setPremiumEnabled(true) }
        val activity = launch()

        val next = nextScreen()

        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        // No splash ad countdown ran and no interstitial, app-open or banner ad was loaded.
        assertNull(activity.countDownTimer)
        assertNull(AdState.admobInterstitial)
        assertNull(AdState.appOpenAd)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.connection_status)!!.visibility)
    }
}
