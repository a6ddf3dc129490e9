package app.ads.interstitial

import android.content.Context
import f3.k
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import prefs.AdPreferences
import state.AdState
import app.ui3.StringUtils

class InterstitialDisconnectCallback(
    private val context: Context,
    private val interstitialAdId: String,
    private val showInterstitialAd: Boolean
) : h3.a_2<q3.a_2>() {

    /**
     * Stores the disconnect ad and schedules a connect preload after AdState.reloadDelayMillis.
     */
    override fun f(interstitialAd: q3.a_2) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre_loaded)}|| Disconnect")
        // The launched reload runs at least reloadDelayMillis later, so the slot writes below come
        // first.
        CoroutineScope(Dispatchers.Main).launch {
            delay(AdState.reloadDelayMillis)
            StringUtils.logConcat("PreReloaded  ", context.getString(R.string.ad_manager_interstitial_ad))
            InterstitialAdManager.preReloadInterstitialAds(context, interstitialAdId, showInterstitialAd)
        }
        AdPreferences.setDisconnectAdPreloaded(context, true)
        AdState.disconnectInterstitialAd = interstitialAd
    }

    override fun c(loadAdError: k) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$loadAdError" + "|| Disconnect")
        AdPreferences.setDisconnectAdPreloaded(context, true)
        // A failure clears the disconnect slot but still schedules the connect reload, so the
        // cycle continues.
        AdState.disconnectInterstitialAd = null
        CoroutineScope(Dispatchers.Main).launch {
            delay(AdState.reloadDelayMillis)
            StringUtils.logConcat("PreReloaded  ", context.getString(R.string.ad_manager_interstitial_ad))
            InterstitialAdManager.preReloadInterstitialAds(context, interstitialAdId, showInterstitialAd)
        }
    }
}
