/*
 * Records the outcome of a Yandex interstitial load for the disconnect reload in shared AdState
 * and AdPreferences. The preloaded flag becomes true on failure as well, so it marks a finished
 * attempt; only a non-null AdState.interstitialAd shows that an ad is ready.
 */
package app.ads

import android.content.Context
import com.app.superFastVpnLite.R
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

/**
 * Yandex load listener for the disconnect reload: the ad goes into the one Yandex slot and the
 * disconnect preloaded flag is set whatever the outcome.
 */
class DisconnectListener(private val context: Context) : InterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AppLogger.log("PreReloaded " + context.getString(R.string.ad_manager_interstitial_ad_pre_loaded) + "|| Disconnect")
        AdPreferences.setDisconnectAdPreloaded(context, true)
        AdState.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        AppLogger.log("PreReloaded " + context.getString(R.string.ad_manager_interstitial_ad_pre) + "\n" + error + "|| Disconnect")
        AdPreferences.setDisconnectAdPreloaded(context, true)
        // Failure empties the shared slot, so no older ad stays in it.
        AdState.interstitialAd = null
    }
}
