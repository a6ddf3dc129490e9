/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded ad, which Maven Central does not serve; shows
 * as FullScreenAd says, reporting the reward after its impression.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.FullScreenAd;

public final class RewardedAd extends FullScreenAd<RewardedAdEventListener> {

    RewardedAd() {
    }

    @Override
    protected void reportShown(RewardedAdEventListener listener) {
        listener.onRewarded(Reward.STAND_IN);
    }
}
