/*
 * Holds the report screen's two LiveData streams, each exposed read-only beside the writable field
 * that posts to it, and turns byte counts into display pairs through formatDataUsage.
 */
package report

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.ReportItem

/** The connection report: the server line (conReport) and the rows below it (dataUsages). */
class ReportViewModel(application: Application) : AndroidViewModel(application) {
    val _conReport = MutableLiveData<ReportItem>()
    val conReport: LiveData<ReportItem> = _conReport
    val _dataUsages = MutableLiveData<ArrayList<ReportItem>>()
    val dataUsages: LiveData<ArrayList<ReportItem>> = _dataUsages

    /** The application, for colours and strings of the report line. */
    val context: Context get() = getApplication()

    companion object {
        /** The byte count as [amount, unit], e.g. 1536 gives ["1.50", "KB"]. */
        fun formatDataUsage(bytes: Long): List<String> {
            val units = listOf("B", "KB", "MB", "GB", "TB")
            var value = bytes.toDouble()
            var unit = 0
            // Divides by 1024 until the value drops below 1024 or the unit reaches TB, so 1048576
            // gives 1.00 MB and anything from 1024^5 bytes upward stays in TB, for example 1024.00
            // TB.
            while (value >= 1024 && unit < units.size - 1) {
                value /= 1024
                unit++
            }
            // Counts under 1024, negatives included, skip the loop and show the raw integer: 512
            // gives 512 and B. Locale.US keeps the decimal point a dot on every device locale.
            return listOf(if (unit == 0) bytes.toString() else String.format(java.util.Locale.US, "%.2f", value), units[unit])
        }
    }
}
