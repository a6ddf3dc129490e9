package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement flag: a() answers its default value. */
public final class PhenotypeFlag {
    private final Object value;

    PhenotypeFlag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
