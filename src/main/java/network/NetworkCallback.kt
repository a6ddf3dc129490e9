/*
 * Retries the language screen's native ad after a failed load once connectivity returns; losing
 * the network does nothing.
 */
package network

import com.app.superFastVpnLite.feature.language.LanguageActivity
import connectivity.ServerListAdapter

/**
 * Connectivity callback of a screen, picked by kind (16: the language screen). When the network
 * comes back, a slot whose ad failed loads its native ad again.
 */
class NetworkCallback(private val activity: LanguageActivity, private val kind: Int) : ServerListAdapter {

    override fun onConnected() {
        // runOnUiThread moves the check and the reload onto the main thread, where adFailed is
        // read and written.
        activity.runOnUiThread {
            if (activity.adFailed && !activity.isFinishing) {
                // adFailed is cleared before loading, so a second onConnected during this load
                // does not start another.
                activity.adFailed = false
                LanguageActivity.loadNativeAd(activity)
            }
        }
    }

    override fun onDisconnected() {
    }
}
