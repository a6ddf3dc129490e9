package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.logging.BackoffConfig
import app.network.ItemClickListener
import app.view2.AppUtils
import com.google.android.gms.internal.ads.L4_2
import com.google.android.gms.internal.ads.au
import com.google.android.gms.internal.ads.xd

// One callback class serves several owners; type selects how target is handled.
internal class SwitchNetworkCallback(private val target: Any, private val type: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * Types 1 and 4 do not react to availability and fall through to the default behaviour.
     */
    override fun onAvailable(network: Network) {
        when (type) {
            0 -> {
                AppUtils.logMessage("InternetChecker", "Network is available")
                (target as InternetConnectivityChecker).callback?.onConnected()
            }
            2 -> (target as xd).o.set(true)
            3 -> au.b(target as au, true)
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (type) {
            // Locking on the L4_2 class object serializes this write with any other code
            // synchronized on that class.
            1 -> synchronized(L4_2::class.java) {
                (target as L4_2).c = capabilities
            }
            // A capability change re-applies the listener's current state rather than computing a
            // new one.
            4 -> {
                BackoffConfig.getInstance()
                    .log(ItemClickListener.TAG, "Network capabilities changed: $capabilities")
                (target as ItemClickListener).refresh((target as ItemClickListener).getState())
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    /**
     * Unlike the other callbacks, the else branch here casts to ItemClickListener, so any type not
     * listed must come with an ItemClickListener target.
     */
    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                AppUtils.logMessage("InternetChecker", "Network is lost")
                (target as InternetConnectivityChecker).callback?.onDisconnected()
            }
            // Clearing c means readers see null while no network is available.
            1 -> synchronized(L4_2::class.java) {
                (target as L4_2).c = null
            }
            2 -> (target as xd).o.set(false)
            3 -> au.b(target as au, false)
            else -> {
                BackoffConfig.getInstance().log(ItemClickListener.TAG, "Network connection lost")
                (target as ItemClickListener).refresh((target as ItemClickListener).getState())
            }
        }
    }
}
