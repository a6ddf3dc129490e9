// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA shades Guava; not served): a splitter on one character.
package com.google.android.gms.internal.ads;

public final class Fs {
    public final Tv b;
    public final fw c;

    private Fs(Tv matcher) {
        this.b = matcher;
        this.c = new fw();
    }

    /** Splitter.on(separator). */
    public static Fs g(Tv matcher) {
        return new Fs(matcher);
    }
}
