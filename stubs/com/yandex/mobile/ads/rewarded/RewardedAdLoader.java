/*
 * Stand-in for the Yandex Mobile Ads SDK's rewarded loader, which Maven Central does not serve;
 * loads as BaseAdLoader says.
 */
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.BaseAdLoader;

public final class RewardedAdLoader extends BaseAdLoader<RewardedAd> {

    public RewardedAdLoader(Context context) {
        super(RewardedAd::new);
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        setListener(listener);
    }

    /**
     * Ignores the configuration, which the SDK uses to request an ad.
     */
    public void loadAd(AdRequestConfiguration configuration) {
        answerLoad();
    }
}
