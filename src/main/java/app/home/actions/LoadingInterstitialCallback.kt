/*
 * Ends a home interstitial's flow and hands any pending disconnect report to the activity. Each
 * callback logs its Firebase event. After that, only the "DISCONNECT_INTER_AD" placement calls
 * openReportAfterAd. That function always sets disconnectReportPending, but it calls onVpnStopped
 * at once only when VpnApplication.connectionStatus is already 0.
 */
package app.home.actions

import app.ads.ActionCallback
import app.view2.AppUtils
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * The end of a home interstitial shown behind the loading dialog (showLoadingInterstitial): logs
 * the shown, dismissed or failed event; the disconnect interstitial then opens the report,
 * whether the ad was seen or not.
 */
class LoadingInterstitialCallback(
    private val activity: HomeActivity,
    private val dismissedEvent: String,
    private val placement: String,
    private val failedEvent: String,
    private val shownEvent: String = ""
) : ActionCallback {
    override fun onShown() {
        // An empty shownEvent, which is the default, logs nothing.
        if (shownEvent.isNotEmpty()) AppUtils.logFirebaseEvent(activity, shownEvent)
    }

    override fun onComplete() {
        AppUtils.logFirebaseEvent(activity, dismissedEvent)
        // The placement must match exactly; any other placement only logs.
        if (placement == "DISCONNECT_INTER_AD") openReportAfterAd(activity)
    }

    override fun onFailed() {
        AppUtils.logFirebaseEvent(activity, failedEvent)
        if (placement == "DISCONNECT_INTER_AD") openReportAfterAd(activity)
    }
}

/** The report follows the stop: at once when the VPN is already down, otherwise when it reports NO_PROCESS. */
fun openReportAfterAd(activity: HomeActivity) {
    activity.disconnectReportPending = true
    if (VpnApplication.connectionStatus == 0) activity.onVpnStopped()
}
