/*
 * Stand-in for the Google Mobile Ads SDK's load error, which Maven Central does not serve. The
 * stand-in reports one only while MobileAds.failLoads is set.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * Unlike the SDK's, this error carries no ResponseInfo.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** Stand-in only: the error every load reports while MobileAds.failLoads is set (code 3: no fill). */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (stand-in: MobileAds.failLoads is set).", "com.google.android.gms.ads");
    }
}
