/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad, which Maven Central does not serve; shows
 * as FullScreenAd says.
 */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.FullScreenAd;

public final class AppOpenAd extends FullScreenAd<AppOpenAdEventListener> {

    AppOpenAd() {
    }
}
