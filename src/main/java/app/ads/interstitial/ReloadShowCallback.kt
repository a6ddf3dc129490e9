/*
 * Tracks a shown connect interstitial through AdState, with mode choosing between two variants of
 * each event. Showing always drops isReadyToReload, shows a notice and calls onShown. Dismissal
 * always clears connectInterstitialAd, restores readiness, launches the reload, starts the
 * interstitial timer and calls onComplete. In mode 0 the dismissal is logged; other modes show a
 * notice instead. A failed show logs and calls onFailed, and only mode 0 also clears the slot.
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
 * mode 0 only logs. Any other mode also shows messages to the user.
 */
class ReloadShowCallback(
    private val mode: Int,
    private val activity: Activity,
    private val interstitialAdId: String,
    private val adCallback: ActionCallback?,
    private val useYandex: Boolean,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Only 0 is tested here; every other value, for example 1 or -1, takes the else branch.
        when (mode) {
            0 -> {
                // Clearing connectInterstitialAd reopens the guard in the non-Yandex load paths.
                AdState.connectInterstitialAd = null
                AdState.isReadyToReload = true
                // Call preReLoad() here
                InterstitialAdManager.launchPreReload(
                    activity, interstitialAdId, useYandex
                )
                // The reload launched above is dispatched later, so this timer is posted before
                // the reload actually runs.
                InterstitialAdManager.startInterstitialTimer()

                // The log line and onComplete come only after the reload and the timer have been
                // started.
                AppLogger.log(activity.getString(R.string.interstitialAdLoaded))
                adCallback?.onComplete()
            }
            else -> {
                StringUtils.showMessage(
                    activity, R.string.interstitialAdLoadedNotice, "getString(...)"
                )
                // Same state changes as mode 0, but the timer is started before the reload is
                // launched.
                AdState.connectInterstitialAd = null
                AdState.isReadyToReload = true
                InterstitialAdManager.startInterstitialTimer()
                InterstitialAdManager.launchPreReload(
                    activity, interstitialAdId, useYandex
                )
                adCallback?.onComplete()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (mode) {
            0 -> {
                // Only mode 0 clears the slot on a failed show; in other modes
                // connectInterstitialAd still holds the ad that failed.
                AdState.connectInterstitialAd = null
                AppLogger.log(activity.getString(R.string.interstitialAdFailedToLoad) + "\n" + error)
                adCallback?.onFailed()
            }
            else -> {
                // Unlike mode 0, this branch changes nothing in AdState.
                AppLogger.log(activity.getString(R.string.interstitialAdFailedToLoadNotice) + "\n" + error)
                adCallback?.onFailed()
            }
        }
    }

    /**
     * Leaving the app counts as the ad being shown. Reload readiness drops until a later load or
     * dismissal sets it again.
     */
    override fun onAdShowedFullScreenContent() {
        // Both branches drop readiness and call onShown; they differ only in the notice's string
        // resource.
        when (mode) {
            0 -> {
                AdState.isReadyToReload = false
                StringUtils.showMessage(
                    activity, R.string.leftAppNotification, "getString(...)"
                )
                adCallback?.onShown()
            }
            else -> {
                AdState.isReadyToReload = false
                StringUtils.showMessage(
                    activity, R.string.leftAppNotice, "getString(...)"
                )
                adCallback?.onShown()
            }
        }
    }
}
