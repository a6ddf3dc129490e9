/*
 * Writes two pairs of strings into the home screen's rowA and rowB subtitles, but only while
 * VpnApplication.connectionStatus is 2.
 */
package app.home.actions

import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import java.util.Locale

class ShowStatusTextTask(
    private val leftValues: Array<String>,
    private val rightValues: Array<String>,
    private val activity: HomeActivity
) {

    fun run() {

        // Any exception, such as a missing row hitting !! or an array shorter than two, is
        // swallowed; rowA may already be written when rowB fails.
        try {
            if (VpnApplication.connectionStatus == 2) {

                activity.binding?.homeBinding?.let {
                    // Joins the first two entries with one space, e.g. ["a", "b"] gives "a b".
                    it.rowA!!.subtitle.text =
                        String.format(
                            Locale.getDefault(),
                            "%s %s",
                            leftValues[0],
                            leftValues[1]
                        )

                    it.rowB!!.subtitle.text =
                        String.format(
                            Locale.getDefault(),
                            "%s %s",
                            rightValues[0],
                            rightValues[1]
                        )
                }
            }

        } catch (_: Exception) {
        }
    }
}
