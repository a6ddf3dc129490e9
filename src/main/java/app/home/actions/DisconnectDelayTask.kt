/*
 * Stops the VPN, waits 1.5 seconds, then calls startConnect(false), so the new connect starts only
 * after stopVpn has returned.
 */
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.delay

class DisconnectDelayTask(
    private val activity: HomeActivity
) {

    suspend fun run() {
        activity.stopVpn(false, false)

        delay(1500)

        activity.startConnect(false)
    }
}
