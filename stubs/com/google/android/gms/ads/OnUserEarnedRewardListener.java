/*
 * Stand-in for the Google Mobile Ads SDK's reward listener, which Maven Central does not serve. A
 * shown stand-in rewarded ad calls it once, between "shown" and "dismissed".
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
