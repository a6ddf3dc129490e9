/*
 * Keeps AdState's app open slot and its showing flag in step with the ad's full-screen lifecycle
 * on the splash. Dismissal and a failed show take the same steps, so either way the splash
 * continues through onAdClosed.
 */
package app.ads.appopen

import app.activities.SplashActionHandler
import app.ads.AdState
import app.ads.AppLogger
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Events of a shown app open ad. The ad is used up when it is dismissed or fails to show; either
 * way the splash goes on through listener.
 */
class AppOpenShowCallback(
    private val adType: String,
    private val activity: VpnSplashActivity,
    private val listener: SplashActionHandler
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdState.isAppOpenShowing = true
        // Marks the splash activity as having an ad on screen; neither end path below changes it.
        activity.adInProgress = true
        AppLogger.log("$adType shown")
    }

    override fun onAdDismissedFullScreenContent() {
        AdState.appOpenAd = null
        // The showing flag is reset before the listener runs, so onAdClosed sees isAppOpenShowing
        // as false.
        AdState.isAppOpenShowing = false
        AppLogger.log("$adType dismissed")
        listener.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdState.appOpenAd = null
        AdState.isAppOpenShowing = false
        AppLogger.log("$adType failed to show\n$adError")
        listener.onAdClosed()
    }
}
