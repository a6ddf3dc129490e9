/*
 * Stand-in for the Yandex Mobile Ads SDK's banner request, which Maven Central does not serve. It
 * carries nothing: the stand-in loads make no request.
 */
package com.yandex.mobile.ads.common;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
