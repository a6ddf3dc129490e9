/*
 * Stand-in for the Google Mobile Ads SDK's rewarded interstitial ad load callback, which Maven Central does not
 * serve.
 */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
