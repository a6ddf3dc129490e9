/*
 * Binds the session panel from the home root. bind looks up each view with requireViewById, so a
 * missing id throws IllegalArgumentException. The connect button is not looked up; it comes in
 * from the caller.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.superFastVpnLite.R

/** The home session panel: shown while connected, with the server IP, the timer and the traffic rows. */
class SessionPanelBinding(
    val root: View,
    val tvIp: TextView,
    val timerText: TextView,
    val rowA: Row?,
    val rowB: Row?,
    val addHour: View,
    val connectButton: View,
) {
    /** The panel's buttons as the ad listeners re-enable them: the connect button and add-time. */
    val primaryButton: View get() = connectButton
    /**
     * These getters return the same views on every read; they only give connectButton and addHour
     * other names.
     */
    val secondaryButton: View get() = addHour

    /** A traffic row; subtitle shows the amount. */
    class Row(val subtitle: TextView)

    companion object {
        /**
         * bind always fills both rows, although the type allows a row to be null.
         */
        fun bind(root: View, connectButton: View) = SessionPanelBinding(
            ViewCompat.requireViewById(root, R.id.sessionPanel),
            ViewCompat.requireViewById(root, R.id.tvIp),
            ViewCompat.requireViewById(root, R.id.timerText),
            Row(ViewCompat.requireViewById(root, R.id.tvDownload)),
            Row(ViewCompat.requireViewById(root, R.id.tvUpload)),
            ViewCompat.requireViewById(root, R.id.addHour),
            connectButton,
        )
    }
}
