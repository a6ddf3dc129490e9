/*
 * Tracks a shown disconnect interstitial through AdState. When the ad shows, isReadyToReload
 * drops, a notice appears and onShown is called. On dismissal, readiness is restored, the
 * disconnect reload is launched with both ad ids, the interstitial timer starts and onComplete is
 * called. A failed show only clears the slot, logs and calls onFailed.
 */
package app.ads.interstitial

import android.app.Activity
import com.app.superFastVpnLite.R
import app.ads.ActionCallback
import app.ads.AdState
import app.ads.AppLogger
import app.ui3.StringUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Callback of the shown disconnect interstitial. Both dismissal and a failed show clear
 * disconnectAd, so the next disconnect reload is never blocked by a stale ad.
 */
class DisconnectShowCallback(
    private val activity: Activity,
    private val interstitialAdId: String,
    private val connectInterstitialAdId: String,
    private val adCallback: ActionCallback?,
    private val useYandex: Boolean
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        AdState.disconnectAd = null
        // Readiness comes back here after being dropped when the ad showed.
        AdState.isReadyToReload = true
        // Call preReLoad() here
        InterstitialAdManager.launchPreReloadDisconnect(
            activity, interstitialAdId, useYandex, connectInterstitialAdId
        )
        // The timer starts after the reload is launched; connectInterstitialAdId is only passed
        // through to that reload.
        InterstitialAdManager.startInterstitialTimer()
        AppLogger.log(activity.getString(R.string.interstitialAdLoaded))
        adCallback?.onComplete()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        AdState.disconnectAd = null
        // A failed show leaves isReadyToReload as it was and launches no reload.
        AppLogger.log(activity.getString(R.string.interstitialAdFailedToLoad) + "\n" + error)
        adCallback?.onFailed()
    }

    override fun onAdShowedFullScreenContent() {
        AdState.isReadyToReload = false
        StringUtils.showMessage(
            activity, R.string.leftAppNotification, "getString(...)"
        )
        adCallback?.onShown()
    }
}
