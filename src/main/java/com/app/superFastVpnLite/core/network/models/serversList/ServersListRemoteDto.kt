package com.app.superFastVpnLite.core.network.models.serversList

/**
 * The server list the backend returns, also kept as "server.json". Every server shares the one
 * OpenVPN certificate under openvpn.
 */
data class ServersListRemoteDto(
    val servers: List<Server>,
    val openvpn: Openvpn
)
