/*
 * Stand-in for the Google Mobile Ads SDK's ad request, which Maven Central does not serve. It
 * carries nothing: the stand-in loads make no request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
