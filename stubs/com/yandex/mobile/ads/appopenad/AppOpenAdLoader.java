/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad loader, which Maven Central does not serve;
 * loads as BaseAdLoader says.
 */
package com.yandex.mobile.ads.appopenad;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.BaseAdLoader;

public final class AppOpenAdLoader extends BaseAdLoader<AppOpenAd> {

    public AppOpenAdLoader(Context context) {
        super(AppOpenAd::new);
    }

    public void setAdLoadListener(AppOpenAdLoadListener listener) {
        setListener(listener);
    }

    public void loadAd(AdRequestConfiguration configuration) {
        // Configuration ignored; Yandex loads the ad its unit id names.
        answerLoad();
    }
}
