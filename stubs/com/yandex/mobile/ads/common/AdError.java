/*
 * Stand-in for the Yandex Mobile Ads SDK's show error, which Maven Central does not serve: a
 * description. The stand-in never fails to show.
 */
package com.yandex.mobile.ads.common;

public final class AdError {

    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "AdError(" + description + ")";
    }
}
