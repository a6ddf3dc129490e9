/*
 * Stand-in for the Yandex Mobile Ads SDK's interstitial loader, which Maven Central does not serve;
 * loads as BaseAdLoader says.
 */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.BaseAdLoader;

public final class InterstitialAdLoader extends BaseAdLoader<InterstitialAd> {

    public InterstitialAdLoader(Context context) {
        super(InterstitialAd::new);
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        setListener(listener);
    }

    public void loadAd(AdRequestConfiguration configuration) {
        // Configuration ignored; Yandex loads the ad its unit id names.
        answerLoad();
    }
}
