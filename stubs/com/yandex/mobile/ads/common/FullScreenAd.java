/*
 * Part of the stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: what its
 * app open, interstitial and rewarded ads share. show() reports shown, what the ad adds (a rewarded
 * ad's reward), then dismissed, through the event listener set at that time.
 */
package com.yandex.mobile.ads.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd<ListenerT extends FullScreenAdEventListener> {

    private ListenerT listener;

    public void setAdEventListener(ListenerT listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored, and dismissal follows at once instead of when the user closes the
     * ad.
     */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            ListenerT current = listener;
            if (current != null) {
                current.onAdShown();
                current.onAdImpression(null);
                reportShown(current);
            }
        });
        main.post(() -> {
            ListenerT current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }

    /** What the ad reports after its impression: nothing, unless the ad adds something. */
    protected void reportShown(ListenerT listener) {
    }
}
