/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad load listener, which Maven Central does not
 * serve.
 */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;

public interface AppOpenAdLoadListener {
    void onAdLoaded(AppOpenAd appOpenAd);
    void onAdFailedToLoad(AdRequestError error);
}
