package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement flag supplier: c.get() gives the flags of k3_2. */
public final class i3_2 {
    public static final i3_2 c = new i3_2();

    public Object get() {
        return new k3_2();
    }
}
