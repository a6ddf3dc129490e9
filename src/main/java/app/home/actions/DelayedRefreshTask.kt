/*
 * Waits one second, then starts the VPN with activity.configText as it stands after the wait.
 */
package app.home.actions

import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.delay

class DelayedRefreshTask(
    private val activity: HomeActivity
) {

    suspend fun run() {
        delay(1000)

        activity.startVpn(
            activity.configText
        )
    }
}
