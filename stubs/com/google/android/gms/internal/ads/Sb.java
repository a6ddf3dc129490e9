// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the crash reporter
// app/view2/AppUtils.kt calls. It only logs.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class Sb {

    private static final Sb INSTANCE = new Sb();

    public static Sb a(Context context) {
        return INSTANCE;
    }

    public void c(String where, Throwable throwable) {
        Log.w("Ads", where, throwable);
    }
}
