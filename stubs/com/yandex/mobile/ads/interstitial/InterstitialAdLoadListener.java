/*
 * Stand-in for the Yandex Mobile Ads SDK's interstitial load listener, which Maven Central does not
 * serve: an AdLoadListener of the InterstitialAd.
 */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface InterstitialAdLoadListener extends AdLoadListener<InterstitialAd> {
}
