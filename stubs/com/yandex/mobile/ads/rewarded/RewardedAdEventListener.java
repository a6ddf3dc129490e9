/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded event listener, which Maven Central does not
 * serve: the events of FullScreenAdEventListener, and the reward.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface RewardedAdEventListener extends FullScreenAdEventListener {
    void onRewarded(Reward reward);
}
