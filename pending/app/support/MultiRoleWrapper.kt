// Placeholder until src/main/java/app/support/MultiRoleWrapper.kt comes into the build; it holds only what the files in the build reach.
package app.support

import android.content.Context
import app.ads.AdCallback
import app.ads.AdPreferences
import app.ads.AdState
import app.ads.AppLogger
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

/**
 * Kind 12 (InterstitialAdManager.loadInterstitial, Yandex): the interstitial load listener. target is
 * the Context, source the AdCallback told of the result.
 */
class MultiRoleWrapper(var target: Any?, val kind: Int, val source: Any?) : InterstitialAdLoadListener {

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        val mContext = target as Context
        AppLogger.log("Preloaded " + mContext.getString(R.string.ad_failed) + "\n" + adRequestError)
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(mContext, true)
        AdState.interstitialAd = null
        val adCallback = source as AdCallback?
        adCallback?.onAdFailedToLoad()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val mContext = target as Context
        StringUtils.logMessage("Preloaded ", mContext.getString(R.string.ad_loaded))
        AdState.connectAdLoadFinished = true
        AdPreferences.setConnectAdPreloaded(mContext, true)
        AdState.interstitialAd = interstitialAd
        val adCallback = source as AdCallback?
        adCallback?.onAdLoaded()
    }
}
