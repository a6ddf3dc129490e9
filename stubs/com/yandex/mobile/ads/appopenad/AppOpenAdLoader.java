/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad loader, which Maven Central does not
 * serve. A load answers after a main-looper post with a new AppOpenAd, or, while
 * MobileAds.failLoads is set, with an AdRequestError.
 */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public final class AppOpenAdLoader {

    private AppOpenAdLoadListener listener;

    public AppOpenAdLoader(Context context) {
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAdLoadListener current = listener;
            if (current == null) {
                return;
            }
            if (MobileAds.failLoads) {
                current.onAdFailedToLoad(AdRequestError.noFill());
            } else {
                current.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
