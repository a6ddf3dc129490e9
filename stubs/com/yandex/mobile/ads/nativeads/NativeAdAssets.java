/*
 * Stand-in for the Yandex Mobile Ads SDK's native ad assets, which Maven Central does not serve:
 * fixed placeholder texts and no rating.
 */
package com.yandex.mobile.ads.nativeads;

public final class NativeAdAssets {

    NativeAdAssets() {
    }

    public String getTitle() {
        return "Test ad";
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getSponsored() {
        return "Ad";
    }

    public Float getRating() {
        return null;
    }
}
