package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement flag supplier: c.get() gives the flags of O3_2. */
public final class M3_2 {
    public static final M3_2 c = new M3_2();

    public Object get() {
        return new O3_2();
    }
}
