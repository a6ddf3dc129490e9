/*
 * Stand-in for the Yandex Mobile Ads SDK's native ad, which Maven Central does not serve. Binding
 * writes the placeholder texts of its assets into the bound text views.
 */
package com.yandex.mobile.ads.nativeads;

import android.widget.TextView;

public final class NativeAd {

    private final NativeAdAssets assets = new NativeAdAssets();
    private NativeAdEventListener eventListener;

    NativeAd() {
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder == null || binder.getNativeAdView() == null) {
            throw new NativeAdException("No native ad view to bind to.");
        }
        // Only these four texts are set; unlike Yandex, the icon, media, domain and feedback views
        // are left untouched.
        setText(binder.getTitleView(), assets.getTitle());
        setText(binder.getBodyView(), assets.getBody());
        setText(binder.getCallToActionView(), assets.getCallToAction());
        setText(binder.getSponsoredView(), assets.getSponsored());
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.eventListener = listener;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
