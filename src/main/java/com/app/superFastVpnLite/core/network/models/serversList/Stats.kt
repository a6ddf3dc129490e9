package com.app.superFastVpnLite.core.network.models.serversList

data class Stats(
    val load: String
)
