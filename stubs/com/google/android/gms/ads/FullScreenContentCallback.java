/*
 * Stand-in for the Google Mobile Ads SDK's full-screen callback, which Maven Central does not
 * serve. The app overrides the events it wants; the rest do nothing.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
