/*
 * Part of the stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: what its
 * app open, interstitial, rewarded and native load listeners share.
 */
package com.yandex.mobile.ads.common;

public interface AdLoadListener<AdT> {
    void onAdLoaded(AdT ad);

    void onAdFailedToLoad(AdRequestError error);
}
