// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA is not served): the ad response NativeAdHelper reads.
package com.google.android.gms.internal.ads;

/** An ad response; N tells whether it may be shown in another package. */
public final class vs {
    public boolean N;
}
