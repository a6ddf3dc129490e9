/*
 * Carries the four views of a native banner in untyped slots, so callers cast each slot back to
 * the type they expect; the constructor stores them in order without checks.
 */
package com.google.android.gms.internal.ads;

/**
 * View binding of the native banner layout: b = body, c = call-to-action, d = headline,
 * e = media (NativeAdBinder.bindGoogleAdViewLegacy).
 */
public final class ad {

    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public ad(Object body, Object callToAction, Object headline, Object media) {
        this.b = body;
        this.c = callToAction;
        this.d = headline;
        this.e = media;
    }
}
