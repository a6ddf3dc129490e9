package com.google.android.gms.internal.measurement;

/** Stand-in for measurement long flags; all 0. */
public final class k3_2 {
    public static final PhenotypeFlag e0 = new PhenotypeFlag(0L);
    public static final PhenotypeFlag f0 = new PhenotypeFlag(0L);
    public static final PhenotypeFlag p = new PhenotypeFlag(0L);
}
