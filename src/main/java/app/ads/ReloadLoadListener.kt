/*
 * Records the outcome of a Yandex interstitial reload in AdState and AdPreferences, and the
 * disconnect argument picks whether the connect or the disconnect flags are set. Whether the load
 * succeeds or fails, markPreloaded runs before the slot is written.
 */
package app.ads

import android.content.Context
import com.app.superFastVpnLite.R
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

/**
 * Yandex load listener for an interstitial reload: the ad goes into the one Yandex slot, and the
 * connect (or, with disconnect set, the disconnect) preloaded flag is set whatever the outcome.
 */
class ReloadLoadListener(
    val context: Context,
    private val disconnect: Boolean
) : InterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AppLogger.log("PreReloaded " + context.getString(R.string.ad_manager_interstitial_ad_pre_loaded))
        markPreloaded()
        AdState.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        AppLogger.log("PreReloaded " + context.getString(R.string.ad_manager_interstitial_ad_pre) + "\n" + error)
        markPreloaded()
        // Failure empties the shared slot, so readers find no ad.
        AdState.interstitialAd = null
    }

    private fun markPreloaded() {
        // With disconnect false, AdState.connectAdLoadFinished is set as well; the disconnect path
        // sets only its preference flag.
        if (disconnect) {
            AdPreferences.setDisconnectAdPreloaded(context, true)
        } else {
            AdState.connectAdLoadFinished = true
            AdPreferences.setConnectAdPreloaded(context, true)
        }
    }
}
