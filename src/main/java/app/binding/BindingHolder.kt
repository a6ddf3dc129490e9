/*
 * Builds the home layout's view bindings from one root view. bind looks up the connection card
 * first, because its connect button is shared by the session panel and the controls binding.
 * statusHome builds a new HomeBinding each time it is read.
 */
package app.binding

import android.view.View
import androidx.core.view.ViewCompat
import app.bindings.StatusBinding
import app.dispatch.ConnectionCardBinding
import app.homeui.HomeBinding
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.ad

/**
 * The views of the home layout (activity_home): the connection card, the session panel (IP, timer,
 * traffic, add-time), the flag panel and the connect controls.
 */
class BindingHolder(
    val root: View,
    val connectionCard: ConnectionCardBinding,
    val homeBinding: SessionPanelBinding,
    val flagPanel: ad,
    val controlsBinding: LayoutBinding,
) {
    /** The status card and the controls, as the connect button's handler receives them. */
    val statusHome: HomeBinding get() = HomeBinding(root, StatusBinding(connectionCard.root, connectionCard.tvStatus), controlsBinding)

    companion object {
        fun bind(root: View): BindingHolder {
            val card = ConnectionCardBinding.bind(root)
            // requireViewById, here and in SessionPanelBinding.bind, throws when an id is missing,
            // so bind fails instead of returning a binding with null views.
            return BindingHolder(
                root,
                card,
                SessionPanelBinding.bind(root, card.connectButton),
                ad(null, null, ViewCompat.requireViewById(root, R.id.ivConnStatus), ViewCompat.requireViewById(root, R.id.tvConnTimer)),
                LayoutBinding(card.root, null, card.connectButton),
            )
        }
    }
}
