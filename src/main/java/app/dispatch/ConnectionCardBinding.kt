/*
 * Looks up the home connection card's views by id under a given root and groups them, with the
 * server row in its own holder. All fields are plain View, so callers cast them to the widget type
 * they need.
 */
package app.dispatch

import android.view.View
import androidx.core.view.ViewCompat
import com.app.superFastVpnLite.R

/**
 * The home connection card: the connect hint under the power button (root, faded out once
 * connected), the status text, the power button, the action button and the server row.
 */
class ConnectionCardBinding(
    val root: View,
    val tvStatus: View,
    val btnConnect: View,
    val connectButton: View,
    val serverRow: ServerRow,
) {
    /** The selected server: flag, country and the info line (IP or state). */
    class ServerRow(val root: View, val secondaryIvFlag: View, val tvCountry: View, val tvServerInfo: View)

    companion object {
        /**
         * The root argument only scopes the lookups; the binding's own root field is the
         * connectHint view. requireViewById throws IllegalArgumentException for any id missing
         * under root.
         */
        fun bind(root: View) = ConnectionCardBinding(
            ViewCompat.requireViewById(root, R.id.connectHint),
            ViewCompat.requireViewById(root, R.id.tvStatus),
            ViewCompat.requireViewById(root, R.id.btnConnect),
            ViewCompat.requireViewById(root, R.id.btnConnectAction),
            ServerRow(
                ViewCompat.requireViewById(root, R.id.serverRow),
                ViewCompat.requireViewById(root, R.id.secondaryIvFlag),
                ViewCompat.requireViewById(root, R.id.tvCountry),
                ViewCompat.requireViewById(root, R.id.tvServerInfo),
            ),
        )
    }
}
