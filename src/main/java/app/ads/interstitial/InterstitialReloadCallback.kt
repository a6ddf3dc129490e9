/*
 * Handles the result of reloading the connect interstitial. Both outcomes mark the connect load
 * finished, set the connect-preloaded preference and store the ad or null in
 * AdState.connectInterstitialAd. Afterwards, if no disconnect ad is held and a disconnect id was
 * given, it starts a disconnect pre-reload, so the connect result is stored before the disconnect
 * ad is requested.
 */
package app.ads.interstitial

import android.content.Context
import app.ads.AppLogger
import app.ads.AdPreferences
import app.ads.AdState
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialReloadCallback(
    private val context: Context,
    private val interstitialAdId: String?,
    private val useYandex: Boolean,
    private val connectInterstitialAdId: String?
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        StringUtils.logConcat("PreReloaded ", context.getString(R.string.ad_manager_interstitial_ad_pre_loaded))
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(context, true)
        AdState.connectInterstitialAd = interstitialAd
        // This runs only when AdState holds no disconnect ad and interstitialAdId is non-null;
        // otherwise nothing more happens after storing the connect result.
        if (AdState.disconnectInterstitialAd == null) {
            if (interstitialAdId != null) {
                InterstitialAdManager.preReloadInterstitialAdsDisconnect(
                    context, interstitialAdId, useYandex, connectInterstitialAdId
                )
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$loadAdError")
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(context, true)
        // Failure sets the same flag and preference as success; the null ad is the only
        // difference.
        AdState.connectInterstitialAd = null
        if (AdState.disconnectInterstitialAd == null) {
            if (interstitialAdId != null) {
                InterstitialAdManager.preReloadInterstitialAdsDisconnect(
                    context, interstitialAdId, useYandex, connectInterstitialAdId
                )
            }
        }
    }
}
