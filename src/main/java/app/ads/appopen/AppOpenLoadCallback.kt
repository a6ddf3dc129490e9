/*
 * Writes the load result into the shared AdState. On success it marks the splash as having an ad
 * pending; on failure it hands control back to the splash listener.
 */
package app.ads.appopen

import app.activities.ClickListenerFn
import app.ads.AdState
import app.ads.AppLogger
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

/**
 * Load callback of the splash app open ad. A loaded ad is kept in AdState with its load time, and
 * the countdown's next tick shows it. Without an ad the splash moves on through listener.
 */
class AppOpenLoadCallback(
    private val adType: String,
    private val activity: VpnSplashActivity,
    private val listener: ClickListenerFn
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdState.appOpenAd = appOpenAd
        // The load time is in milliseconds since the epoch, taken from Date().time.
        AdState.appOpenLoadTime = Date().time
        AppLogger.log("$adType loaded")
        activity.isLoadPending = true
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing the slot means no earlier ad can be shown after this failure.
        AdState.appOpenAd = null
        AppLogger.log("$adType failed to load\n$loadAdError")
        listener.onFailed()
    }
}
