// Stand-in for an R8-renamed Google Mobile Ads internal type (GMA is not served): the supertype of
// the app-open load callback h3.a_2.
package com.google.android.gms.internal.ads;

public interface Cm {
}
