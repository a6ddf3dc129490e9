package app.ads.interstitial

import android.content.Context
import f3.k
import logging.AppLogger
import prefs.AdPreferences
import state.AdState
import app.ui3.StringUtils

class InterstitialReloadCallback(
    private val context: Context,
    private val interstitialAdId: String?,
    private val showInterstitialAd: Boolean,
    private val placement: String?
) : h3.a_2<q3.a_2>() {

    /**
     * Stores the connect ad, then starts a disconnect preload unless one is already held.
     */
    override fun f(interstitialAd: q3.a_2) {
        StringUtils.logConcat("PreReloaded ", context.getString(R.string.ad_manager_interstitial_ad_pre_loaded))
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(context, true)
        AdState.connectInterstitialAd = interstitialAd
        // The disconnect preload starts only when that slot is empty and an id is given. Otherwise
        // nothing further loads.
        if (AdState.disconnectInterstitialAd == null) {
            if (interstitialAdId != null) {
                InterstitialAdManager.preReloadInterstitialAdsDisconnect(
                    context, interstitialAdId, showInterstitialAd, placement
                )
            }
        }
    }

    override fun c(loadAdError: k) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$loadAdError")
        // A failure still marks the connect load finished and preloaded, with a null ad.
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(context, true)
        AdState.connectInterstitialAd = null
        if (AdState.disconnectInterstitialAd == null) {
            if (interstitialAdId != null) {
                InterstitialAdManager.preReloadInterstitialAdsDisconnect(
                    context, interstitialAdId, showInterstitialAd, placement
                )
            }
        }
    }
}
