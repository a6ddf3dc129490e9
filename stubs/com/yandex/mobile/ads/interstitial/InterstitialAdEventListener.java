/*
 * Stand-in for the Yandex Mobile Ads SDK's interstitial event listener, which Maven Central does
 * not serve: the events of FullScreenAdEventListener.
 */
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface InterstitialAdEventListener extends FullScreenAdEventListener {
}
