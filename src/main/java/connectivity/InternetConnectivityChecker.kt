/*
 * Watches for networks that have internet capability and forwards their arrival and loss to a
 * ServerListAdapter. registerCallback stores the adapter and registers a type 0
 * SwitchNetworkCallback with the system, and that callback calls back into this object's callback
 * field. unregisterCallback removes the system callback. Registering again first drops the earlier
 * system callback. Failures in either method are logged, not thrown.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.view2.AppUtils

internal class InternetConnectivityChecker(private val context: Context) {
    /**
     * SwitchNetworkCallback reads this on every event, and null means events are logged but not
     * forwarded. It stays set after unregisterCallback.
     */
    var callback: ServerListAdapter? = null
    private var networkCallback: SwitchNetworkCallback? = null

    /**
     * The callback is stored before registering so events that arrive right after registration
     * find it. Each call unregisters the callback of the call before and registers a new one.
     */
    fun registerCallback(callback: ServerListAdapter?) {
        this.callback = callback
        try {
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            val newNetworkCallback = SwitchNetworkCallback(this, 0)
            this.networkCallback = newNetworkCallback

            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, newNetworkCallback)
            AppUtils.logMessage("InternetChecker", "NetworkCallback registered")
        } catch (e: Exception) {
            AppUtils.logMessage("InternetChecker", "Failed to register NetworkCallback $e")
        }
    }

    fun unregisterCallback() {
        try {
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
                AppUtils.logMessage("InternetChecker", "NetworkCallback unregistered")
            } ?: AppUtils.logMessage("InternetChecker", "NetworkCallback is null, skipping unregister")
            // This is cleared even when nothing was registered, but not when unregistering throws,
            // which keeps the old callback for the next attempt.
            this.networkCallback = null
        } catch (e: Exception) {
            AppUtils.logMessage("InternetChecker", "Failed to unregister NetworkCallback $e")
        }
    }
}
