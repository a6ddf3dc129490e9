package com.app.superFastVpnLite.core.network.models.serversList

data class Tag(
    val name: String?
)
