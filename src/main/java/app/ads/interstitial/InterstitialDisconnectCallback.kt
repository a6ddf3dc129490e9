/*
 * Handles the result of loading the disconnect-screen interstitial. Either outcome stores the ad
 * or null in AdState.disconnectInterstitialAd, sets the disconnect-preloaded preference, and
 * schedules a reload of the connect interstitial through InterstitialAdManager.reloadInterstitial
 * after AdState.reloadDelayMillis. The connect id and useYandex flag are kept only to be passed on
 * to that reload.
 */
package app.ads.interstitial

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.AppLogger
import app.ads.AdPreferences
import app.ads.AdState
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialDisconnectCallback(
    private val context: Context,
    private val connectInterstitialAdId: String?,
    private val useYandex: Boolean
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre_loaded)}|| Disconnect")
        // This is the same delayed reload as in onAdFailedToLoad, so the connect ad is reloaded
        // whether or not this load succeeded.
        CoroutineScope(Dispatchers.Main).launch {
            delay(AdState.reloadDelayMillis)
            StringUtils.logConcat("PreReloaded  ", context.getString(R.string.ad_manager_interstitial_ad))
            InterstitialAdManager.reloadInterstitial(context, connectInterstitialAdId, useYandex)
        }
        AdPreferences.setDisconnectAdPreloaded(context, true)
        AdState.disconnectInterstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLogger.log("PreReloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$loadAdError" + "|| Disconnect")
        // The flag is set to true on failure as well, so only the null ad below tells the two
        // outcomes apart.
        AdPreferences.setDisconnectAdPreloaded(context, true)
        AdState.disconnectInterstitialAd = null
        CoroutineScope(Dispatchers.Main).launch {
            delay(AdState.reloadDelayMillis)
            StringUtils.logConcat("PreReloaded  ", context.getString(R.string.ad_manager_interstitial_ad))
            InterstitialAdManager.reloadInterstitial(context, connectInterstitialAdId, useYandex)
        }
    }
}
