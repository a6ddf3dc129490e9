// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): a.a(source)
// builds the request app/builder/BaseBuilder.kt's createAdRequest returns.
package com.google.android.gms.internal.ads;

import R4.d_2;
import l3.J0_2;

public final class Dd {

    public static final Dd a = new Dd();

    public d_2 a(J0_2 source) {
        return new d_2(source);
    }
}
