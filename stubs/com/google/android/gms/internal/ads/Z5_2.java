// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the app-open ad
// loader; a() loads through the AppOpenAd stand-in.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class Z5_2 {

    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final int orientation;
    private final h3.a_2 loadCallback;

    public Z5_2(Context context, String adUnitId, AdRequest request, int orientation, h3.a_2 loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.orientation = orientation;
        this.loadCallback = loadCallback;
    }

    public void a() {
        AppOpenAd.load(context, adUnitId, request, loadCallback);
    }
}
