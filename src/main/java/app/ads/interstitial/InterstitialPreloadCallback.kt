package app.ads.interstitial

import android.content.Context
import callback.AdCallback
import f3.k
import logging.AppLogger
import prefs.AdPreferences
import state.AdState
import app.ui3.StringUtils

class InterstitialPreloadCallback(
    private val context: Context,
    val adCallback: AdCallback?,
    val type: Int
) : h3.a_2<q3.a_2>() {

    /**
     * Stores the loaded ad in the slot chosen by type, then notifies adCallback.
     */
    override fun f(interstitialAd: q3.a_2) {
        // Type 0 fills the disconnect slot. Any other value fills the connect slot and also sets
        // connectAdLoadFinished.
        when (type) {
            // Ad for the disconnect screen
            0 -> {
                AppLogger.log("Preloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre_loaded)} Disconnect")
                AdPreferences.setDisconnectAdPreloaded(context, true)
                AdState.disconnectInterstitialAd = interstitialAd
                adCallback?.onAdLoaded()
            }

            else -> {
                StringUtils.logConcat("Preloaded ", context.getString(R.string.ad_manager_interstitial_ad_pre_loaded))
                AdState.connectAdLoadFinished = true
                AdPreferences.setConnectAdPreloaded(context, true)
                AdState.connectInterstitialAd = interstitialAd
                adCallback?.onAdLoaded()
            }
        }
    }

    override fun c(adError: k) {
        when (type) {
            // Ad for the disconnect screen
            0 -> {
                AppLogger.log("Preloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)} Disconnect\n$adError")
                // The preloaded flag is set on failure too. Only the null ad marks a failed load.
                AdPreferences.setDisconnectAdPreloaded(context, true)
                AdState.disconnectInterstitialAd = null
                adCallback?.onAdFailedToLoad()
            }

            else -> {
                AppLogger.log("Preloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$adError")
                AdState.connectAdLoadFinished = true
                AdPreferences.setConnectAdPreloaded(context, true)
                AdState.connectInterstitialAd = null
                adCallback?.onAdFailedToLoad()
            }
        }
    }
}
