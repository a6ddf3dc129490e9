/*
 * Forwards AdMob full-screen events of Home's rewarded ads to a RewardedAdCallback. Showing sets
 * the app-wide isAdShowing flag before the callback runs. Dismissal and a failure to show both
 * empty the ad's slot before the callback, so the callback can load a new ad into an empty slot.
 */
package app.rewarded

import app.ads.AdState
import app.home.actions.RewardedAdCallback
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Show events of Home's AdMob rewarded ad (kind 1) or rewarded interstitial (kind 0), passed to
 * callback. A shown ad is used up, so its slot is emptied when it closes or fails to show.
 */
internal class AdListenerWrapper(private val host: HomeActivity, private val callback: RewardedAdCallback, private val kind: Int) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        VpnApplication.isAdShowing = true
        callback.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        clearSlot()
        callback.onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        clearSlot()
        callback.onAdShowFailed()
    }

    private fun clearSlot() {
        // Kind 1 clears primaryRewardedAd; every other kind, 0 included, clears
        // secondaryRewardedAd.
        if (kind == 1) AdState.primaryRewardedAd = null else AdState.secondaryRewardedAd = null
    }
}
