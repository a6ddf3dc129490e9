/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad load listener, which Maven Central does not
 * serve: an AdLoadListener of the AppOpenAd.
 */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface AppOpenAdLoadListener extends AdLoadListener<AppOpenAd> {
}
