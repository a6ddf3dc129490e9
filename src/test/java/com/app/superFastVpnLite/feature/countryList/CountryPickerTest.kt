/*
 * Opens the server list screen against the stub backend and drives the suggestion sheet from start
 * to end: its country list, the empty-choice error, search filtering and the final submission.
 * Waiting moves Robolectric's main looper clock forward in 100 ms steps, with short real sleeps,
 * for up to twenty seconds, because loading is asynchronous.
 */
package com.app.superFastVpnLite.feature.countryList

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.countrypicker.CountryPickerFragment
import app.countrypicker.CountrySelectionListener
import backend.StubBackend
import com.app.superFastVpnLite.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The "suggest a country" sheet over the server list, opened by the toolbar's location button: the
 * stub backend's country names, search, picking one and submitting it.
 */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtStubBackend() {
        val base = StubBackend.start(0)
        // Both base URLs go in as system properties before the activity is built, so the screen's
        // own clients reach the stub.
        System.setProperty("api.base.url", base)
        System.setProperty("countries.base.url", base)
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // runUntil never fails on timeout, so the assertion after it reports the failure.
        while (System.currentTimeMillis() < end && !condition()) {
            // idleFor advances the looper clock, so delayed posts fire along with pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun titles(list: RecyclerView): List<String> {
        // Laying out at 1080×2000 puts every row on screen, so the children are the full list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.name).text.toString() }
    }

    @Test
    fun locationButtonOpensTheSheetOfStubCountriesAndSubmitsTheChosenOne() {
        val activity = Robolectric.buildActivity(ServersListMainActivity::class.java).setup().get()
        val location = activity.requireViewById<View>(R.id.iv_toolbar_location)
        runUntil { location.visibility == View.VISIBLE }
        location.performClick()
        // The ad loading dialog closes after a second and opens the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The sheet is found by its fragment tag, and the cast throws if another fragment holds
        // that tag.
        val picker = activity.supportFragmentManager.findFragmentByTag("country_picker") as CountryPickerFragment
        val sheet = picker.requireView()
        val list = sheet.requireViewById<RecyclerView>(R.id.rvCountries)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The names arrive alphabetically, the same list DataLayerTest gets from
        // CountriesRepository kind 0.
        assertEquals(listOf("Brazil", "Canada", "Germany", "Japan", "United States"), titles(list))

        // Submitting with no country chosen only shows the code's error.
        val done = sheet.requireViewById<TextView>(R.id.btnAction)
        done.performClick()
        // The toast carries server_not_selected, and the sheet must stay added.
        assertEquals(app.getString(R.string.server_not_selected), ShadowToast.getTextOfLatestToast())
        assertTrue(picker.isAdded)

        // The choice field opens the list; typing filters it; a row writes its name back.
        sheet.requireViewById<View>(R.id.btnSearchCountry).performClick()
        // Tapping the choice field must make the list layout visible.
        assertEquals(View.VISIBLE, sheet.requireViewById<View>(R.id.layoutList).visibility)
        sheet.requireViewById<EditText>(R.id.etPurpose).setText("ja")
        // The wait is on the adapter count because filtering may finish later, and "ja" leaves
        // only Japan.
        runUntil { list.adapter?.itemCount == 1 }
        assertEquals(listOf("Japan"), titles(list))
        list.getChildAt(0).performClick()
        // Tapping the row writes its name into the choice field.
        assertEquals("Japan", sheet.requireViewById<TextView>(R.id.btnSearchCountry).text.toString())

        var submitted: String? = null
        // The listener is replaced after the sheet is shown, so the submission reaches the test's
        // capture.
        picker.listener = object : CountrySelectionListener { override fun onCountrySelected(name: String) { submitted = name } }
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Japan", submitted)
        // The logged event names must include one that embeds the chosen country, and the sheet
        // must be dismissed afterwards.
        val events = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.first }
        assertTrue(events.contains("we_are_suggesting_Japan"))
        assertFalse(picker.isAdded)
    }
}
