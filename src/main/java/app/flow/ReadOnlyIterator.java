/*
 * Walks the values of a SparseArrayCompat by position, not by key, from position 0 upward, and
 * refuses removal. Kind 0 and every other kind behave identically in all three methods.
 */
package app.flow;

import app.markers.ReadOnlyMarker;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, ReadOnlyMarker {

    public final int kind;
    public final androidx.collection.SparseArrayCompat collection;
    /**
     * Position of the next value; it starts at 0 and grows by one with each next().
     */
    public int index;

    public ReadOnlyIterator(androidx.collection.SparseArrayCompat collection, int kind) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                // size() is read on every call, so values added during a walk are reached, and
                // removals shift the remaining positions.
                return this.collection.size() > index;
            default:
                return index < collection.size();
        }
    }

    /**
     * next() does not check hasNext() first, so callers must, to avoid passing an out-of-range
     * position to valueAt.
     */
    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                int i = index++;
                return this.collection.valueAt(i);
            default:
                int i3 = index++;
                return this.collection.valueAt(i3);
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
