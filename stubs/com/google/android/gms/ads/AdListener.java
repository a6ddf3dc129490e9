/*
 * Stand-in for the Google Mobile Ads SDK's ad listener (banners and the native AdLoader), which
 * Maven Central does not serve. The app overrides the events it wants; the rest do nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
