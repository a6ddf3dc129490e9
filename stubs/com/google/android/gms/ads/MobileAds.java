/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: ads do no network.
 * A load answers after a main-looper post with a loaded ad; a shown ad reports shown, then
 * dismissed. failLoads is the one switch a test sets to make every load fail instead.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /** Set only by tests: while true, every load reports a LoadAdError through the code's failure callback. */
    public static volatile boolean failLoads;

    private MobileAds() {
    }

    /**
     * Does nothing, while the SDK begins its initialization here.
     */
    public static void initialize(Context context) {
    }
}
