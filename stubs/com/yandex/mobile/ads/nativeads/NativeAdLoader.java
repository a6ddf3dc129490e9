/*
 * Stand-in for the Yandex Mobile Ads SDK's native loader, which Maven Central does not serve. A
 * load answers after a main-looper post with a new NativeAd, or, while MobileAds.failLoads is set,
 * with an AdRequestError.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public final class NativeAdLoader {

    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdLoadListener current = listener;
            if (current == null) {
                return;
            }
            if (MobileAds.failLoads) {
                current.onAdFailedToLoad(AdRequestError.noFill());
            } else {
                current.onAdLoaded(new NativeAd());
            }
        });
    }
}
