/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which Maven Central does not serve; loads and
 * shows as FullScreenAd says.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    /**
     * Ignores context, unit id and request; the SDK loads the ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        answerLoad(loadCallback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showFullScreen(null);
    }
}
