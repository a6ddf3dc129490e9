/*
 * Launches the report screen with the extras of a finished Frankfurt session, then checks what it
 * shows and where its controls lead. The main looper is idled after setup, so work the activity
 * posts has run before any assertion.
 */
package com.app.superFastVpnLite.feature.connectionReport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The report after a disconnect, opened with the extras Home puts. */
@RunWith(RobolectricTestRunner::class)
class ConnectionReportActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): ConnectionReportActivity {
        val intent = Intent(app, ConnectionReportActivity::class.java)
            .putExtra("NAME", "Frankfurt")
            .putExtra("DATA_USAGE", 1536L)
            .putExtra("OFFSET_COUNTDOWN", "00:05:12")
            .putExtra("GROUP", "Germany")
            .putExtra("SERVER_IP", "198.51.100.20")
            .putExtra("FLAG", "de")
        val activity = Robolectric.buildActivity(ConnectionReportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheServerAndTheRowsFromTheExtrasAndBackCloses() {
        val activity = launch()

        // The server line joins the NAME and GROUP extras with a spaced dash.
        assertEquals("Frankfurt - Germany", activity.requireViewById<TextView>(R.id.tv_server_line).text.toString())
        val rows = activity.requireViewById<RecyclerView>(R.id.rv_report)
        // Rows are read as label and value pairs, in list order.
        val shown = (0 until rows.childCount).map {
            val row = rows.getChildAt(it)
            row.requireViewById<TextView>(R.id.tv_report_label).text.toString() to row.requireViewById<TextView>(R.id.tv_report_value).text.toString()
        }
        assertEquals(
            listOf("Connection time" to "00:05:12", "Server IP" to "198.51.100.20", "Data usage" to "1.50 KB"),
            shown
        )

        // Back goes through the dispatcher, so any callback registered there handles it, and the
        // activity must then be finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun premiumBannerOpensSubscription() {
        val activity = launch()

        // The action button is looked up inside the banner view, not by a screen-wide id.
        activity.requireViewById<View>(R.id.premium_banner).requireViewById<View>(R.id.action_button).performClick()

        // The safe calls turn a missing start into a failed equality rather than a crash.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
