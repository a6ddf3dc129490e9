/*
 * Stand-in for the Yandex Mobile Ads SDK's interstitial ad, which Maven Central does not serve;
 * shows as FullScreenAd says.
 */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.FullScreenAd;

public final class InterstitialAd extends FullScreenAd<InterstitialAdEventListener> {

    InterstitialAd() {
    }
}
