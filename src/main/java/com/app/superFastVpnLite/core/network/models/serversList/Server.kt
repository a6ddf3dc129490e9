package com.app.superFastVpnLite.core.network.models.serversList

/**
 * stats.load is the server's uptime text ("load average: 0.52, 0.58, 0.59"); the first tag names
 * its category (Streaming, Gaming).
 */
data class Server(
    val id: Int,
    val name: String,
    val ip: String,
    val country: String,
    val flag: String,
    val premium: Boolean,
    val tags: List<Tag>?,
    val stats: Stats
)
