/*
 * Turns connectivity changes into calls of a BelroTixClickListener built for the controller's
 * activity: true when the network comes up, false when it drops.
 */
package connectivity

import app.belrotix.BelroTixClickListener
import app.belrotix.BelroTixController

/** Hands the network state to the pro screen, which falls back to the default plans offline. */
class ConnectivityListener(private val controller: BelroTixController) : ServerListAdapter {

    override fun onConnected() {
        // With no activity on the controller, the event is dropped, not queued.
        controller.activity?.let { BelroTixClickListener(controller, it, 0)(true) }
    }

    override fun onDisconnected() {
        controller.activity?.let { BelroTixClickListener(controller, it, 0)(false) }
    }
}
