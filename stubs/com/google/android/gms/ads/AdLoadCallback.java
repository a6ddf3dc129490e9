/*
 * Stand-in for the Google Mobile Ads SDK's load callback, which Maven Central does not serve: the
 * base of the interstitial, app-open and rewarded load callbacks.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
