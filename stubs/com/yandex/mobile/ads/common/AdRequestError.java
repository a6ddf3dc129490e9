/*
 * Stand-in for the Yandex Mobile Ads SDK's load error, which Maven Central does not serve: a code
 * and a description. The stand-in reports one only while MobileAds.failLoads is set.
 */
package com.yandex.mobile.ads.common;

public final class AdRequestError {

    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** Stand-in only: the error every load reports while MobileAds.failLoads is set (code 4: no fill). */
    public static AdRequestError noFill() {
        return new AdRequestError(4, "No fill (stand-in: MobileAds.failLoads is set).");
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdRequestError(code=" + code + ", description=" + description + ")";
    }
}
