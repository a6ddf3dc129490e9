/*
 * Part of the stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: what its
 * app open, interstitial, rewarded and native loaders share. A load answers after a main-looper
 * post, through the load listener set at that time, with a new ad, or, while MobileAds.failLoads is
 * set, with an AdRequestError.
 */
package com.yandex.mobile.ads.common;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class BaseAdLoader<AdT> {

    private final Supplier<AdT> newAd;
    private AdLoadListener<AdT> listener;

    protected BaseAdLoader(Supplier<AdT> newAd) {
        this.newAd = newAd;
    }

    protected void setListener(AdLoadListener<AdT> listener) {
        this.listener = listener;
    }

    protected void answerLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdLoadListener<AdT> current = listener;
            if (current == null) {
                return;
            }
            if (MobileAds.failLoads) {
                current.onAdFailedToLoad(AdRequestError.noFill());
            } else {
                current.onAdLoaded(newAd.get());
            }
        });
    }
}
