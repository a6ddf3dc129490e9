/*
 * Writes error messages to logcat under the VpnLog tag.
 */
package app.vpn

import android.util.Log

/**
 * Error log of the VPN profile handling.
 */
object VpnLog {
    @JvmStatic
    fun logError(message: String) {
        Log.e("VpnLog", message)
    }
}
