/*
 * Checks SettingsActivity under Robolectric on a 400 by 2000 dp screen, tall enough for the list
 * to lay out rows down to the last ones searched. launch waits until the rows, which load off the
 * main thread, include the FAQ title. clickRow then finds a row by its exact title text and clicks
 * the title's parent. Each click is checked through the intent the activity records as its next
 * start, read and removed by next. The rate-us tests share rate, which opens the sheet, sets the
 * stars and presses rate-now. The password test uses HomeDriver to set up services and open Home
 * afterwards.
 */
package com.app.superFastVpnLite.feature.settings

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SessionStore
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.bririRa.BririRaSelectionActivity
import com.app.superFastVpnLite.feature.faqs.FaqHelpActivity
import com.app.superFastVpnLite.feature.feedback.FeedbackActivity
import com.app.superFastVpnLite.feature.homeScreen.HomeDriver
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings screen: its sections and rows, what each row opens, the rate-us sheet's branches and a password change. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsActivityTest {

    /**
     * The FAQ title is the sign the list is filled. The loop gives up after 10 s of wall-clock
     * time and leaves clickRow's assert to fail.
     */
    private fun launch(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_settings_list)!!
        // The rows come from the data store off the main thread.
        val end = System.currentTimeMillis() + 10_000
        while (findText(list, activity.getString(R.string.faq)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return activity
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the title. A
     * partial match never counts, and hidden views are searched too.
     */
    private fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The click goes to the title's parent, the view taken as the row. The assert message names
     * the missing title.
     */
    private fun clickRow(activity: SettingsActivity, title: Int) {
        val row = findText(activity.findViewById(R.id.rv_settings_list)!!, activity.getString(title))
        assertNotNull("row ${activity.getString(title)}", row)
        (row!!.parent as View).performClick()
    }

    /**
     * The result is typed non-null, so the call fails at once if nothing was started.
     */
    private fun next(activity: SettingsActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun rowsOpenWhatTheyName() {
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.rv_settings_list)!!
        // The three section headers are found by their text, which shows the list was split into
        // sections.
        listOf(R.string.more_features, R.string.subscription, R.string.others).forEach {
            assertNotNull(findText(list, activity.getString(it)))
        }

        clickRow(activity, R.string.split_tunneling)
        assertEquals(BririRaSelectionActivity::class.java.name, next(activity).component?.className)

        clickRow(activity, R.string.vpn_settings)
        // The VPN row opens the system VPN settings by action, not by an activity class.
        assertEquals(Settings.ACTION_VPN_SETTINGS, next(activity).action)

        clickRow(activity, R.string.language)
        val language = next(activity)
        assertEquals(LanguageActivity::class.java.name, language.component?.className)
        // The settings flag makes LanguageActivity finish instead of going on to the intro, as
        // LanguageActivityTest checks.
        assertTrue(language.getBooleanExtra("isFromSettings", false))

        clickRow(activity, R.string.feedback)
        assertEquals(FeedbackActivity::class.java.name, next(activity).component?.className)

        clickRow(activity, R.string.share)
        val chooser = next(activity)
        // Share wraps an ACTION_SEND intent in a chooser. The inner intent is read from
        // EXTRA_INTENT, and its text must carry a store link in either the market form or the web
        // form.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("market") || shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))

        clickRow(activity, R.string.privacy_policy)
        val privacy = next(activity)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Privacy policy opens a view intent on an https address.
        assertEquals("https", privacy.data?.scheme)

        clickRow(activity, R.string.faq)
        assertEquals(FaqHelpActivity::class.java.name, next(activity).component?.className)
    }

    @Test
    fun vpnSettingsWithNoActivityToAnswerShowsToast() {
        val activity = launch()
        // checkActivities(true) makes a start throw when no activity resolves the intent. The
        // expected toast shows the screen handled that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        clickRow(activity, R.string.vpn_settings)
        assertEquals(activity.getString(R.string.unable_to_start_system_preferences), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changePasswordKeepsThePasswordApartFromTheServer() {
        // The services are set up before settings opens, so the later Home check runs against the
        // same state.
        val home = HomeDriver()
        home.setUpServices()
        val activity = launch()
        clickRow(activity, R.string.change_password)
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first EditText in the dialog's view tree receives the new password.
        findEdit(dialog.window!!.decorView)!!.setText("Tulip-42")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val store = activity.sessionRepository.source.c as SessionStore
        // The settings preferences are read directly under passwordKey. The check goes through
        // home.waitFor because the write finishes off the main thread.
        assertTrue("saved as the password", home.waitFor { runBlocking { store.settingsDataStore(store.context).data.first()[SessionStore.passwordKey] } == "Tulip-42" })
        // Home still shows the server's country (the first free server's), not the password
        home.openHome("Home's country is unchanged")
        home.tearDown()
    }

    /**
     * Returns the view itself if it is an EditText, otherwise the first match among its children,
     * depth-first, otherwise null.
     */
    private fun findEdit(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findEdit(group.getChildAt(it)) } }

    /** Opens the rate-us sheet, lets the hint animation end, rates stars (0 = none) and presses "rate now". */
    private fun rate(stars: Float): SettingsActivity {
        val activity = launch()
        clickRow(activity, R.string.rate_us)
        val dialog = ShadowDialog.getLatestDialog()
        // idleFor advances only the looper's clock, so the animation ends without the test waiting
        // two real seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With stars at zero the bar is left untouched, so rate-now is pressed with no rating.
        if (stars > 0f) dialog.findViewById<ScaleRatingBar>(R.id.rating_bar)!!.rating = stars
        dialog.findViewById<View>(R.id.layout_rate_app)!!.performClick()
        return activity
    }

    @Test
    fun fiveStarsOpenStore() {
        val activity = rate(5f)
        val store = next(activity)
        // Five stars open the store by the market scheme with this package's id.
        assertEquals("market://details?id=${activity.packageName}", store.data.toString())
    }

    @Test
    fun fiveStarsWithNoStoreAppCloseTheSheet() {
        // With activity checking on, no installed app answers the market intent, so the start
        // fails, yet the sheet must still close.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        rate(5f)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun threeStarsOpenFeedback() {
        val activity = rate(3f)
        // Three stars lead to feedback instead of the store.
        assertEquals(FeedbackActivity::class.java.name, next(activity).component?.className)
    }

    @Test
    fun noStarsShowToast() {
        val activity = rate(0f)
        assertEquals(activity.getString(R.string.please_select_rating), ShadowToast.getTextOfLatestToast())
    }
}
