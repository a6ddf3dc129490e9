package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement boolean flag; off. */
public final class D3_2 {
    public static final PhenotypeFlag a = new PhenotypeFlag(Boolean.FALSE);
}
