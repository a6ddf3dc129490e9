/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded load listener, which Maven Central does not
 * serve: an AdLoadListener of the RewardedAd.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface RewardedAdLoadListener extends AdLoadListener<RewardedAd> {
}
