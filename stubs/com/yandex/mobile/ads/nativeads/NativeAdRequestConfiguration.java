/*
 * Stand-in for the Yandex Mobile Ads SDK's native request configuration, which Maven Central does
 * not serve: it only carries the ad unit id.
 */
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {

    private final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
