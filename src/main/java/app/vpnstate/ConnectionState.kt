/*
 * Shares one mutable status string across the process, which Java reads as a static field.
 */
package app.vpnstate

/**
 * The last VPN status string (e.g. "NO_PROCESS" once the service has stopped).
 */
object ConnectionState {
    @JvmField
    var current: String = "NO_PROCESS"
}
