/*
 * Stand-in for the Yandex Mobile Ads SDK's resource class (the SDK is not served): its loading text
 * is the app's string of the same name, as an AAR's R points at the app's merged resources.
 */
package com.yandex.mobile.ads;

public final class R {
    public static final class string {
        public static final int yandex_ads_loading = com.app.superFastVpnLite.R.string.yandex_ads_loading;
    }
}
