/*
 * Drives LanguageActivity under Robolectric. Each launch sets either the splash flag or the
 * settings flag as an intent extra. Each test waits with idleUntil, which pumps the main looper
 * and sleeps between passes so background work can post back. It then reads the list, the ad slot,
 * the next started screen and the saved language. The ad loader's failure flag, the remote config
 * values, AdState and the app locale are static and outlive one activity, so all of them are put
 * back after every test and test order does not matter.
 */
package com.app.superFastVpnLite.feature.language

import android.app.LocaleManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.prefs.SessionStore
import app.state.AppState
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The language screen through its own code: the 14 languages, the native ad slot, choosing a
 * language and going on (first run to the intro, from settings back), and the ad's failed path.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    /**
     * The Robolectric application; its shadow records the activities started from any screen,
     * which the tests read with nextStartedActivity.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Without these resets, the failing-ad flag or the German locale set by one test would
        // carry into the next test in the same JVM.
        MobileAds.failLoads = false
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        AdState.nativeAd = null
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * The extra is put as true and names the caller. setup() runs create, start and resume before
     * the activity is returned.
     */
    private fun launch(extra: String): LanguageActivity {
        val intent = Intent(app, LanguageActivity::class.java).putExtra(extra, true)
        return Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper, letting the IO threads work, until done says so or 10 s pass. */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time. idleFor only advances the looper's own clock by 50 ms,
        // so the 20 ms sleep is what gives real IO threads time to work between passes. On timeout
        // the loop returns quietly and leaves the asserts after it to fail.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun list(activity: LanguageActivity) =
        activity.findViewById<RecyclerView>(R.id.language_recycler_view)!!

    private fun chooseGermanAndContinue(activity: LanguageActivity) {
        val list = list(activity)
        // More than one bound child is needed because position 1 is clicked next. The later checks
        // for "de" take that row to be German.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 1 }
        list.getChildAt(1).performClick()
        // The large native ad hides the continue bar; the toolbar's action button goes on.
        val action = activity.findViewById<View>(R.id.btn_toolbar_action)!!
        // isShown is true only if the button and every ancestor are visible, so this fails if the
        // toolbar action stays hidden.
        assertTrue(action.isShown)
        action.performClick()
    }

    /**
     * Blocks the test thread on the suspend getter. Callers poll it because the save finishes off
     * the main thread.
     */
    private fun savedLanguage(activity: LanguageActivity): String =
        runBlocking { (activity.sessionRepository.source.c as SessionStore).getLanguage() }

    @Test
    fun firstRunListsLanguagesShowsAdAndGoesToIntroInGerman() {
        val activity = launch(AppState.KEY_FROM_SPLASH)
        val list = list(activity)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Fourteen rows is the full list the adapter is given.
        assertEquals(14, list.adapter!!.itemCount)

        // The native ad slot: the default config loads a large Google native ad into it.
        val slot = activity.findViewById<FrameLayout>(R.id.fl_ad_place_holder)!!
        // The slot fills only after the ad loads asynchronously, so the test waits for a child
        // before checking its type.
        idleUntil { slot.childCount > 0 }
        assertTrue(slot.getChildAt(0) is NativeAdView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.container_large_native)!!.visibility)

        chooseGermanAndContinue(activity)
        // Waiting for the save keeps the next-screen and locale checks from racing it.
        idleUntil { savedLanguage(activity) == "de" }

        // nextStartedActivity removes the intent it returns, so each start can be read only once.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next?.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals("de", savedLanguage(activity))
        // The app's locale, which the platform gives every next screen's configuration.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The LocaleManager system service reports the same tag, so the choice reached the
        // platform and not only AppCompat's own state.
        assertEquals("de", app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
    }

    @Test
    fun fromSettingsAppliesTheLanguageAndFinishes() {
        val activity = launch("isFromSettings")

        chooseGermanAndContinue(activity)
        idleUntil { savedLanguage(activity) == "de" }

        assertTrue(activity.isFinishing)
        // Null means no screen was started at all; from settings the activity only finishes.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun failedNativeAdHidesTheSlot() {
        MobileAds.failLoads = true
        val activity = launch(AppState.KEY_FROM_SPLASH)
        val adLayout = activity.findViewById<View>(R.id.language_native_ad_layout)!!

        // Both the hidden layout and the adFailed flag are waited for, since the checks below need
        // both to have happened.
        idleUntil { adLayout.visibility == View.GONE && activity.adFailed }

        assertEquals(View.GONE, adLayout.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container_large_native)!!.visibility)
        assertNotNull(activity.findViewById<FrameLayout>(R.id.fl_ad_place_holder))
        // The placeholder stays in the layout but receives no ad view.
        assertEquals(0, activity.findViewById<FrameLayout>(R.id.fl_ad_place_holder)!!.childCount)
    }
}
