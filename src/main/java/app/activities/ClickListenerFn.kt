/*
 * One object handles three splash outcomes: an ad being shown, a failed app open load, and the
 * no-internet dialog. It steers VpnSplashActivity to restart its flow, finish, or navigate.
 */
package app.activities

import app.ads.ActionCallback
import app.premium.PremiumCallback
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity

/**
 * The splash's listener for a splash interstitial being shown, a failed app open load, and the
 * no-internet dialog. When the ad is over (or there is none), the countdown stops and the splash
 * moves on to the next screen.
 */
class ClickListenerFn(private val activity: VpnSplashActivity) : ActionCallback, PremiumCallback {

    override fun onShown() {
        // Keeps the countdown from moving on while the ad is on screen.
        activity.adInProgress = true
    }

    /**
     * Dismissal and failure end the same way, so the splash moves on whether or not the ad played.
     */
    override fun onComplete() {
        goToNextScreen()
    }

    override fun onFailed() {
        goToNextScreen()
    }

    /** No-internet dialog, retry: the dialog confirms only once the network is back. */
    override fun onConfirm(value: Long?) {
        activity.startSplashFlow()
    }

    /** No-internet dialog closed without a connection: the splash cannot go on. */
    override fun onCancel() {
        activity.finish()
    }

    override fun onSecondaryAction() {
        activity.finish()
    }

    /**
     * Clears adInProgress and cancels the countdown before navigating, so the countdown does not
     * also act after this navigation.
     */
    private fun goToNextScreen() {
        activity.adInProgress = false
        activity.countDownTimer?.cancel()
        activity.navigateToNextScreen()
    }
}
