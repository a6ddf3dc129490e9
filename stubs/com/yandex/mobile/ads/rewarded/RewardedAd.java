/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded ad, which Maven Central does not serve. show()
 * reports shown, the reward, then dismissed, through the event listener set at that time.
 */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class RewardedAd {

    private RewardedAdEventListener listener;

    RewardedAd() {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            RewardedAdEventListener current = listener;
            if (current != null) {
                current.onAdShown();
                current.onAdImpression(null);
                current.onRewarded(Reward.STAND_IN);
            }
        });
        main.post(() -> {
            RewardedAdEventListener current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }
}
