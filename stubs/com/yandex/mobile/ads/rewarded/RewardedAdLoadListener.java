/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded load listener, which Maven Central does not
 * serve.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd rewardedAd);

    void onAdFailedToLoad(AdRequestError error);
}
