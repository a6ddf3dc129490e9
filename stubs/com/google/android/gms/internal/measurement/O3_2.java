package com.google.android.gms.internal.measurement;

/** Stand-in for measurement boolean flags; all off. */
public final class O3_2 {
    public static final PhenotypeFlag c = new PhenotypeFlag(Boolean.FALSE);
    public static final PhenotypeFlag d = new PhenotypeFlag(Boolean.FALSE);
    public static final PhenotypeFlag g = new PhenotypeFlag(Boolean.FALSE);
}
