package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement flag supplier: c.get() gives the flags of D3_2. */
public final class B3_2 {
    public static final B3_2 c = new B3_2();

    public Object get() {
        return new D3_2();
    }
}
