/*
 * Saves the mode text "Not Tunnel App" through the activity's sessionRepository; nothing else
 * happens.
 */
package app.bririra.ui

import com.app.superFastVpnLite.feature.bririRa.BririRaSelectionActivity

class LoadNotTunnelAppsJob(private val activity: BririRaSelectionActivity) {
    suspend fun run() {
        activity.sessionRepository.saveString("Not Tunnel App")
    }
}
