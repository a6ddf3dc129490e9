/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad, which Maven Central does not serve. The
 * app only keeps the loaded ad.
 */
package com.yandex.mobile.ads.appopenad;

public final class AppOpenAd {
    AppOpenAd() {
    }
}
