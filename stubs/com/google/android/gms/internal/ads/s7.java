// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the flags NativeAdHelper reads.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** GMA's flag table; each flag is read through l3.r_2.d.c.a(flag) and answers its default. */
public final class s7 {

    /** One flag and its default value. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    public static final Flag z7 = new Flag(false);
    public static final Flag A7 = new Flag(false);
    public static final Flag B7 = new Flag(false);
    public static final Flag C7 = new Flag(false);
    public static final Flag D7 = new Flag(false);
    public static final Flag E7 = new Flag("");
    public static final Flag F7 = new Flag(0);
    public static final Flag G7 = new Flag(false);
    public static final Flag s3 = new Flag(false);
    public static final Flag t3 = new Flag(false);

    public static void a(Context context) {
    }
}
