/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad, which Maven Central does not serve.
 * show() reports shown, then dismissed, through the event listener set at that time.
 */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AppOpenAd {

    private AppOpenAdEventListener listener;

    AppOpenAd() {
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            AppOpenAdEventListener current = listener;
            if (current != null) {
                current.onAdShown();
                current.onAdImpression(null);
            }
        });
        main.post(() -> {
            AppOpenAdEventListener current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }
}
