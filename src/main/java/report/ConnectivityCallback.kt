/*
 * Only a reconnection does anything. The ad reload goes through runOnUiThread, so it runs on the
 * main thread whatever thread delivers the callback, and a disconnection is ignored.
 */
package report

import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import connectivity.ServerListAdapter

/** Network changes on the report screen: back online, kind 0 loads the native ad again. */
class ConnectivityCallback(private val activity: ConnectionReportActivity, private val kind: Int) : ServerListAdapter {
    override fun onConnected() {
        if (kind == 0) activity.runOnUiThread { ConnectionReportActivity.loadNativeAd(activity) }
    }

    override fun onDisconnected() {}
}
