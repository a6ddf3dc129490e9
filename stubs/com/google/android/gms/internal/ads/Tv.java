// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA shades Guava; not served): a single-character matcher.
package com.google.android.gms.internal.ads;

public final class Tv {
    public final char a;

    public Tv(char separator) {
        this.a = separator;
    }
}
