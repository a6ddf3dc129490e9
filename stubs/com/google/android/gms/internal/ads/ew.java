// Stand-in for an R8-renamed Google Mobile Ads internal class (GMA shades Guava; not served): the iterator over split parts.
package com.google.android.gms.internal.ads;

import java.util.Iterator;

public final class ew implements Iterator<Object> {
    private final String[] parts;
    private int next;

    public ew(String[] parts) {
        this.parts = parts;
    }

    @Override
    public boolean hasNext() {
        return next < parts.length;
    }

    @Override
    public Object next() {
        return parts[next++];
    }
}
