/*
 * Marks the splash interstitial's load as answered and, after an app open ad, picks the next
 * splash step.
 */
package app.activities

import app.ads.AdCallback
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity

/**
 * The splash's callback for its interstitial load and for the end of an app open ad.
 */
class SplashActionHandler(private val activity: VpnSplashActivity) : AdCallback {

    /** The countdown ends the wait on its next tick and shows the ad. */
    override fun onAdLoaded() {
        activity.isLoadPending = true
    }

    /** The countdown ends the wait on its next tick; with no ad to show the splash moves on. */
    override fun onAdFailedToLoad() {
        activity.isLoadPending = true
    }

    /**
     * After the app open ad (dismissed, or not shown): the step the countdown would have run,
     * the splash interstitial when enabled, otherwise navigation.
     */
    fun onAdClosed() {
        // Cleared first, so the countdown is no longer held off while the interstitial or
        // navigation follows.
        activity.adInProgress = false
        // The remote-config switch decides between a second ad and leaving the splash right away.
        if (activity.firebaseRemoteConfig.isSplashInterAdEnabled()) {
            activity.showSplashInterstitial("step 2")
        } else {
            activity.navigateToNextScreen()
        }
    }
}
