package com.google.android.gms.internal.ads;

/** Feature flags of the crash-reporting settings. */
public final class l1_2 {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public l1_2(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
