/*
 * Stand-in for the Yandex Mobile Ads SDK's native loader, which Maven Central does not serve; loads
 * as BaseAdLoader says.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.BaseAdLoader;

public final class NativeAdLoader extends BaseAdLoader<NativeAd> {

    public NativeAdLoader(Context context) {
        super(NativeAd::new);
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        setListener(listener);
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        // Configuration ignored; Yandex loads the unit id's ad.
        answerLoad();
    }
}
