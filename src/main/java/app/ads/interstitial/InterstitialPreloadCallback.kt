/*
 * Receives the result of a first interstitial load and files it into one of two shared slots
 * chosen by type: 0 means the disconnect-screen ad, and any other value means the connect ad. Each
 * outcome stores the ad or null in AdState and sets the matching preloaded preference to true.
 * Only after that does it notify the optional AdCallback, so a caller reacting to the callback
 * finds AdState already updated.
 */
package app.ads.interstitial

import android.content.Context
import app.ads.AdCallback
import app.ads.AppLogger
import app.ads.AdPreferences
import app.ads.AdState
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialPreloadCallback(
    private val context: Context,
    val adCallback: AdCallback?,
    val type: Int
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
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
                // This is set only for the connect slot; the disconnect branch leaves
                // connectAdLoadFinished untouched.
                AdState.connectAdLoadFinished = true
                AdPreferences.setConnectAdPreloaded(context, true)
                AdState.connectInterstitialAd = interstitialAd
                adCallback?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (type) {
            // Ad for the disconnect screen
            0 -> {
                AppLogger.log("Preloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)} Disconnect\n$adError")
                // This is set to true even on failure; only AdState.disconnectInterstitialAd being
                // null marks the failed load.
                AdPreferences.setDisconnectAdPreloaded(context, true)
                AdState.disconnectInterstitialAd = null
                adCallback?.onAdFailedToLoad()
            }

            else -> {
                // For example, a type of 1 or -1 lands here and clears
                // AdState.connectInterstitialAd.
                AppLogger.log("Preloaded ${context.getString(R.string.ad_manager_interstitial_ad_pre)}\n$adError")
                AdState.connectAdLoadFinished = true
                AdPreferences.setConnectAdPreloaded(context, true)
                AdState.connectInterstitialAd = null
                adCallback?.onAdFailedToLoad()
            }
        }
    }
}
