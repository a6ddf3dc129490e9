/*
 * Suspend steps that the home screen runs after permission answers, a server pick and a
 * disconnect. The steps that touch the connection or its state switch to the activity's
 * mainDispatcher through withContext, and the caller suspends until that block has finished.
 */
package app.home.actions

import app.view2.AppUtils
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.withContext

/** The VPN permission was granted: the connection starts on the main thread. */
suspend fun afterVpnPermissionGranted(host: HomeActivity) = withContext(host.mainDispatcher) {
    host.startConnect(true)
}

/** Runs after the notification permission answer, whatever it was. */
suspend fun afterNotificationPermission(host: HomeActivity) {
    AppUtils.logMessage("NPerm", "after notification permission")
}

/** The server picked in the list: its saved data is read and it is connected. */
suspend fun fetchPreferences(host: HomeActivity, selectedIp: String?, serverSelected: Boolean) =
    host.fetchPreferencesCollector(selectedIp ?: "", serverSelected)

/**
 * After a disconnect on the interstitial path: when the remote flag shows no interstitial the report
 * follows the stop; otherwise the interstitial's end opens it (LoadingInterstitialCallback).
 */
suspend fun runDisconnectInterstitial(activity: HomeActivity) = withContext(activity.mainDispatcher) {
    if (!activity.remoteConfigManager.remoteConfig.getBoolean("should_show_disconnect_inter_ad")) openReportAfterAd(activity)
}

/** After a failed connection is closed: the screen's state goes back to disconnected. */
suspend fun resetConnectionState(activity: HomeActivity) = withContext(activity.mainDispatcher) {
    // Both the screen's field and the application-wide status go back to 0, so openReportAfterAd's
    // check of VpnApplication.connectionStatus then sees the VPN as down and reports at once.
    activity.connectionState = 0
    VpnApplication.connectionStatus = 0
}
