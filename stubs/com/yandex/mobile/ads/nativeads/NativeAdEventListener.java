/*
 * Stand-in for the Yandex Mobile Ads SDK's native event listener, which Maven Central does not
 * serve. The stand-in native ad keeps it but reports no events (nobody clicks here).
 */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData impressionData);
}
