/*
 * Reacts to show events for the Yandex interstitial held in AdState.interstitialAd. Showing the ad
 * clears AdState.isReadyToReload. Dismissing it sets that flag, empties the slot, starts a reload,
 * restarts the interstitial timer and then calls onComplete. A failed show only empties the slot
 * and reports onFailed, with no reload.
 */
package app.ads.interstitial

import android.app.Activity
import com.app.superFastVpnLite.R
import app.ads.ActionCallback
import app.ads.AdState
import app.ads.AppLogger
import app.ui3.StringUtils
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class InterstitialEventListener(
    private val mode: Int,
    private val activity: Activity,
    private val interstitialAdId: String,
    private val adCallback: ActionCallback?,
    private val useYandex: Boolean
) : InterstitialAdEventListener {

    override fun onAdImpression(impressionData: ImpressionData?) {
        trackAdImpressionData(impressionData)
    }

    override fun onAdClicked() {
        trackAdClick()
    }

    override fun onAdShown() {
        AdState.isReadyToReload = false

        StringUtils.showMessage(activity, R.string.adShownSuccess, "getString(...)")
        adCallback?.onShown()
    }

    override fun onAdFailedToShow(adError: AdError) {
        AdState.interstitialAd?.setAdEventListener(null)
        AdState.interstitialAd = null
        AppLogger.log(activity.getString(R.string.interstitialAdFailedToShow) + "\n" + adError)
        adCallback?.onFailed()
    }

    /**
     * The slot must be null before launchPreReload, because the Yandex path of reloadInterstitial
     * only loads when AdState.interstitialAd is null. Since the reload is posted to the main
     * thread, onComplete runs before it.
     */
    override fun onAdDismissed() {
        AdState.isReadyToReload = true
        // Reset interstitial ad
        AdState.interstitialAd?.setAdEventListener(null)
        AdState.interstitialAd = null

        // Call preReLoad() here
        InterstitialAdManager.launchPreReload(
            activity, interstitialAdId, useYandex
        )
        InterstitialAdManager.startInterstitialTimer()
        AppLogger.log(activity.getString(R.string.interstitialAdDismissed))
        adCallback?.onComplete()
    }

    private fun trackAdImpression(info: ImpressionData?) {
    }

    private fun trackAdImpressionData(impressionData: ImpressionData?) {
    }

    private fun trackAdClick() {
    }

    private fun resetAdState() {
    }

}
