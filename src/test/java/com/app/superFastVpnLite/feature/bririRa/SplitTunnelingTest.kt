/*
 * Drives the split-tunnelling screens under Robolectric the way a user would. A shadow package
 * manager provides three launcher apps, activities are built through setup, and taps go through
 * performClick. Saved state is read back through each screen's session repository. Because saving
 * completes asynchronously, checks poll with waitFor, and rows are read after measuring and laying
 * out the list at phone size, so rows bound after setup are in place.
 */
package com.app.superFastVpnLite.feature.bririRa

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/**
 * Split tunnelling as a user drives it: the mode screen saves and shows the mode, the picker lists
 * the installed apps, a tick is saved and shown again on reopening, an untick removes, search narrows.
 */
@RunWith(RobolectricTestRunner::class)
class SplitTunnelingTest {

    /**
     * The labels are listed out of order, so the picker's alphabetical order shows in the
     * assertions: Atlas, Browser, Camera.
     */
    private val apps = listOf("com.example.camera" to "Camera", "com.example.atlas" to "Atlas", "com.example.browser" to "Browser")

    @Before
    fun installApps() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for ((pkg, label) in apps) {
            val info = PackageInfo().apply {
                packageName = pkg
                requestedPermissions = arrayOf(Manifest.permission.INTERNET)
                // nonLocalizedLabel is the label the package manager reports, and it is the row
                // name the tests match on.
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            }
            pm.installPackage(info)
            val main = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(main)
            // The MAIN action with the LAUNCHER category makes each app appear in a query for
            // launcher activities.
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Allows up to 300 rounds with a 20 ms sleep in each, roughly six seconds plus idling
        // time, then fails with the awaited thing's name.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openPicker(): SplitActivity {
        val activity = Robolectric.buildActivity(SplitActivity::class.java).setup().get()
        // setup takes the activity to resumed, but the adapter appears only once the app list has
        // loaded, which may be after setup returns.
        waitFor("the app list") { activity.requireViewById<RecyclerView>(R.id.rv_apps).adapter != null }
        // Rows leave at once instead of fading out, so the laid-out rows are the list's rows.
        activity.requireViewById<RecyclerView>(R.id.rv_apps).itemAnimator = null
        return activity
    }

    private fun rows(activity: SplitActivity): List<View> {
        val list = activity.requireViewById<RecyclerView>(R.id.rv_apps)
        // Laying out at 1080×1920 attaches the rows that fit, and with three apps every row fits,
        // so the children are the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.requireViewById<TextView>(R.id.tv_app_name).text.toString()

    /**
     * createdFromResId records which drawable resource the tick image was set from, so a row
     * counts as ticked exactly when it shows ic_selected.
     */
    private fun ticked(row: View) = shadowOf((row.requireViewById<ImageView>(R.id.iv_check_selected)).drawable).createdFromResId == R.drawable.ic_selected

    /**
     * first throws NoSuchElementException when no row carries the label.
     */
    private fun row(activity: SplitActivity, label: String) = rows(activity).first { name(it) == label }

    @Test
    fun modeIsSavedAndShownAndPickedAppsAreSavedAndShownAgain() {
        val controller = Robolectric.buildActivity(BririRaSelectionActivity::class.java).setup()
        val screen = controller.get()
        // Nothing saved yet: "All App".
        assertEquals(R.drawable.ic_selected, shadowOf(screen.requireViewById<ImageView>(R.id.iv_tunnel_all).drawable).createdFromResId)

        screen.requireViewById<View>(R.id.cons_only_tunnel).performClick()
        // Tapping the selective row must persist the mode. The read is a suspend call, hence
        // runBlocking inside the poll.
        waitFor("the mode to be saved") { runBlocking { screen.sessionRepository.getStartPrefs() } == "Only Selected App" }
        assertEquals(R.drawable.ic_selected, shadowOf(screen.requireViewById<ImageView>(R.id.iv_only_tunnel).drawable).createdFromResId)
        // Only the suffix of the app count is checked, not the number before it.
        assertTrue(screen.requireViewById<TextView>(R.id.tv_no_of_apps).text.endsWith(screen.getString(R.string.apps)))

        // The fourth row opens the picker.
        screen.requireViewById<View>(R.id.cons_select_apps).performClick()
        // nextStartedActivity only records the intent and the picker is not opened from it, so the
        // test builds a picker itself.
        assertEquals(SplitActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        val picker = openPicker()
        // Rows come out alphabetically, not in the order the apps were installed.
        assertEquals(listOf("Atlas", "Browser", "Camera"), rows(picker).map { name(it) })
        row(picker, "Atlas").performClick()
        row(picker, "Camera").performClick()
        // Each tap toggles its row, and the saved value is the set of package names, so order does
        // not matter.
        waitFor("both apps to be saved") { picker.sessionRepository.getSplitApps() == setOf("com.example.atlas", "com.example.camera") }

        // A new picker reads the saved selection back: Atlas and Camera ticked, Browser not.
        val reopened = openPicker()
        assertEquals(listOf(true, false, true), rows(reopened).map { ticked(it) })

        // The mode screen opened again shows the saved mode.
        val again = Robolectric.buildActivity(BririRaSelectionActivity::class.java).setup().get()
        assertEquals(R.drawable.ic_selected, shadowOf(again.requireViewById<ImageView>(R.id.iv_only_tunnel).drawable).createdFromResId)
        assertEquals(R.drawable.ic_unselected, shadowOf(again.requireViewById<ImageView>(R.id.iv_tunnel_all).drawable).createdFromResId)
    }

    @Test
    fun untickRemovesTheApp() {
        val picker = openPicker()
        row(picker, "Browser").performClick()
        row(picker, "Atlas").performClick()
        // Waiting until both are saved before the untick keeps the removal from racing the earlier
        // additions.
        waitFor("two saved") { picker.sessionRepository.getSplitApps().size == 2 }

        row(picker, "Browser").performClick()
        waitFor("Browser removed") { picker.sessionRepository.getSplitApps() == setOf("com.example.atlas") }
        // The untick shows straight away on the same picker.
        assertTrue(!ticked(row(picker, "Browser")))
    }

    @Test
    fun searchNarrowsTheList() {
        val picker = openPicker()
        // Filtering takes effect at once, since rows are read right after setText with no wait.
        // The lowercase "ca" matches Camera, so case is ignored.
        picker.requireViewById<EditText>(R.id.et_search).setText("ca")
        assertEquals(listOf("Camera"), rows(picker).map { name(it) })
        picker.requireViewById<EditText>(R.id.et_search).setText("")
        // Clearing the query brings back all three rows.
        assertEquals(3, rows(picker).size)
    }
}
