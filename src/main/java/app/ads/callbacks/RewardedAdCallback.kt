/*
 * Stores the result of an AdMob rewarded ad load in AdState.googleRewardedAdCached and then
 * notifies cb.
 */
package app.ads.callbacks

import app.ads.AdState
import app.home.actions.HomeDialogCallback
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Load callback of Home's first-run AdMob rewarded ad: the ad goes into its slot and cb is told. */
class RewardedAdCallback(private val host: HomeActivity, private val cb: HomeDialogCallback) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        // The slot is written before cb runs, so cb can read the ad from AdState.
        AdState.googleRewardedAdCached = ad
        cb.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Failure empties the slot, so no earlier rewarded ad stays cached.
        AdState.googleRewardedAdCached = null
        cb.onAdFailedToLoad()
    }
}
