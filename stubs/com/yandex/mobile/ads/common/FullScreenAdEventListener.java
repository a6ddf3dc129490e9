/*
 * Part of the stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: the events
 * that its app open, interstitial and rewarded ad event listeners share.
 */
package com.yandex.mobile.ads.common;

public interface FullScreenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
