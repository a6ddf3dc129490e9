/*
 * Stand-in for the Yandex Mobile Ads SDK's interstitial ad, which Maven Central does not serve.
 * show() reports shown, then dismissed, through the event listener set at that time.
 */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private InterstitialAdEventListener listener;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            InterstitialAdEventListener current = listener;
            if (current != null) {
                current.onAdShown();
                current.onAdImpression(null);
            }
        });
        main.post(() -> {
            InterstitialAdEventListener current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }
}
