package com.app.superFastVpnLite.core.network.models.serversList

data class Openvpn(
    val certificate: String?
)
