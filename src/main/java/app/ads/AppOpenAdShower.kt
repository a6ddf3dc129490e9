/*
 * Holds a Yandex app open loader built on the application context, and a listener that puts a
 * loaded ad into AdState or clears the slot.
 */
package app.ads

import com.app.superFastVpnLite.VpnApplication
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

/** The Yandex app open ad: show() requests it through adLoader, and adLoadListener keeps a loaded ad in AdState. */
class AppOpenAdShower(vpnApplication: VpnApplication) {

    /**
     * Created once per instance, so every call to show reuses this loader.
     */
    val adLoader = AppOpenAdLoader(vpnApplication)

    val adLoadListener = object : AppOpenAdLoadListener {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            AdState.yandexAppOpenAd = appOpenAd
            AppLogger.log("yandex app open ad loaded")
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            // A failed load clears the slot, so a previously loaded ad is not kept.
            AdState.yandexAppOpenAd = null
            AppLogger.log("yandex app open ad failed to load\n$error")
        }
    }

    fun show() {
        adLoader.loadAd(AdRequestConfiguration.Builder("YOUR_YANDEX_APP_OPEN_ID").build())
    }
}
