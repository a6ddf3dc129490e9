/*
 * Stand-in for the Yandex Mobile Ads SDK's banner view, which Maven Central does not serve: an
 * empty FrameLayout. A load answers after a main-looper post with onAdLoaded, or, while
 * MobileAds.failLoads is set, with onAdFailedToLoad.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public class BannerAdView extends FrameLayout {

    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The request, ad unit id and size are never read and nothing is fetched, unlike Yandex, which
     * requests the ad that the unit id names.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdEventListener current = listener;
            if (destroyed || current == null) {
                return;
            }
            if (MobileAds.failLoads) {
                current.onAdFailedToLoad(AdRequestError.noFill());
            } else {
                current.onAdLoaded();
                current.onImpression(null);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
