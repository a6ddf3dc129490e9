/*
 * Saves the activity's current city, country, flag and ip through the session repository, then
 * hands serverConfig's OpenVPN certificate to removeString. The two steps are independent: a
 * missing location field skips only the save, and the removal still runs.
 */
package app.home.actions

import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * Each property is read once, when its let is reached.
 */
suspend fun HomeActivity.saveSelectedServer(serverConfig: ServersListRemoteDto) {
        // The server is saved only when city, country, flag and ip are all non-null. If any is
        // null, nothing is saved.
        city?.let { cityVal ->
            country?.let { groupVal ->
                flag?.let { flagVal ->
                    ip?.let { ipVal ->
                        sessionRepository.saveServer(
                            cityVal,
                            groupVal,
                            flagVal,
                            ipVal
                        )
                    }
                }
            }
        }
        // A null certificate skips the removal.
        serverConfig.openvpn.certificate?.let { certificate ->
            sessionRepository.removeString(certificate)
        }
}
