/*
 * Part of the stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: what its
 * interstitial, app-open and rewarded ads share. A load answers after a main-looper post with the
 * loaded ad (or, while MobileAds.failLoads is set, a LoadAdError); a show reports shown, the reward
 * (rewarded ads), then dismissed, through the callback set at that time.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    protected static <AdT> void answerLoad(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Each call shows again, while the SDK reports a second show through
     * onAdFailedToShowFullScreenContent.
     */
    protected void showFullScreen(OnUserEarnedRewardListener rewardListener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(RewardItem.STAND_IN);
            }
        });
        // Dismissal comes with the next post, while the SDK waits for the user to close the ad.
        main.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
