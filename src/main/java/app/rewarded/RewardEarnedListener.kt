/*
 * Passes an AdMob reward to the RewardedAdCallback as the reward's type string through onAdEvent;
 * the amount in the RewardItem is not passed on.
 */
package app.rewarded

import app.home.actions.RewardedAdCallback
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** The reward of Home's AdMob rewarded ad (kind 1) or rewarded interstitial (kind 0), passed to callback. */
internal class RewardEarnedListener(private val host: HomeActivity, private val callback: RewardedAdCallback, private val kind: Int) :
    OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        callback.onAdEvent(rewardItem.type)
    }
}
