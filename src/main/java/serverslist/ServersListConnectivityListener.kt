/*
 * On reconnection, clicks the retry button only while the error layout is shown, so the reload
 * runs through the handler that button already has. The check and the click both run on the main
 * thread.
 */
package serverslist

import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import connectivity.ServerListAdapter

/** Network changes on the server list: back online while the retry layout shows loads the list again. */
class ServersListConnectivityListener(private val activity: ServersListMainActivity) : ServerListAdapter {
    override fun onConnected() {
        activity.runOnUiThread {
            // If the binding or its error layout is missing, the block ends without doing
            // anything.
            val retry = activity.binding?.errorLayout?.btnRetry ?: return@runOnUiThread
            if (activity.binding?.errorLayout?.root?.isShown == true) retry.performClick()
        }
    }

    override fun onDisconnected() {}
}
