package connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.view2.AppUtils

// One callback class serves several owners; type selects how target is handled.
internal class SwitchNetworkCallback(private val target: Any, private val type: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * Other types fall through to the default behaviour.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                AppUtils.logMessage("InternetChecker", "Network is available")
                (target as InternetConnectivityChecker).callback?.onConnected()
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                AppUtils.logMessage("InternetChecker", "Network is lost")
                (target as InternetConnectivityChecker).callback?.onDisconnected()
            }
            else -> super.onLost(network)
        }
    }
}
