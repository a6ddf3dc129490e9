/*
 * Stand-in for the Yandex Mobile Ads SDK's native load listener, which Maven Central does not
 * serve: an AdLoadListener of the NativeAd.
 */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdLoadListener;

public interface NativeAdLoadListener extends AdLoadListener<NativeAd> {
}
