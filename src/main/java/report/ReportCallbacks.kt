/*
 * Acts as a one-argument function for the report screen, and the kind fixed at construction picks
 * the action. Every kind other than 0 takes the rows branch and ignores its argument's other uses.
 */
package report

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import model.ReportItem

/** The report screen's callbacks: kind 0 is the toolbar back button, kind 1 shows the report rows. */
class ReportCallbacks(private val activity: ConnectionReportActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<ReportItem>
                activity.binding?.recyclerView?.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = ReportAdapter(items)
                }
            }
        }
    }
}
