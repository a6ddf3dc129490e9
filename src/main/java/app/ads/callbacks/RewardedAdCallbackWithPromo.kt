/*
 * Stores the result of an AdMob rewarded interstitial load in AdState.googleRewardedAd, a slot
 * separate from the plain rewarded ad's googleRewardedAdCached, and then notifies cb.
 */
package app.ads.callbacks

import app.ads.AdState
import app.home.actions.HomeActivityAdListener
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** Load callback of Home's later AdMob rewarded interstitial: the ad goes into its slot and cb is told. */
class RewardedAdCallbackWithPromo(private val host: HomeActivity, private val cb: HomeActivityAdListener) :
    RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        // The ad is written before cb runs, so cb finds it in AdState.
        AdState.googleRewardedAd = ad
        cb.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failed load leaves the slot null before cb is told.
        AdState.googleRewardedAd = null
        cb.onAdFailedToLoad()
    }
}
