/*
 * Starts an AdMob app open load as soon as it is constructed. A loaded ad and its load time go
 * into AdState; a failure clears the slot.
 */
package app.ads

import com.app.superFastVpnLite.VpnApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/** Loads an AdMob app open ad as soon as it is made; a loaded ad is kept in AdState with its load time. */
class AppOpenAdRequest(vpnApplication: VpnApplication) : AppOpenAd.AppOpenAdLoadCallback() {

    init {
        // The object passes itself as the load callback, so each instance handles exactly the load
        // its own construction started.
        AppOpenAd.load(vpnApplication, "YOUR_ADMOB_APP_OPEN_ID", AdRequest.Builder().build(), this)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdState.appOpenAd = appOpenAd
        AdState.appOpenLoadTime = Date().time
        AppLogger.log("app open ad loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdState.appOpenAd = null
        AppLogger.log("app open ad failed to load\n$loadAdError")
    }
}
