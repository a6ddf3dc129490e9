// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA shades Guava; not served): the splitting strategy.
package com.google.android.gms.internal.ads;

public final class fw {

    /** The parts of text between the splitter's separators. */
    public ew h(Fs splitter, CharSequence text) {
        return new ew(text.toString().split(java.util.regex.Pattern.quote(String.valueOf(splitter.b.a)), -1));
    }
}
