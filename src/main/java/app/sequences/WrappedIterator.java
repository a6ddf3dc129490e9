/*
 * Delegates hasNext and next to the wrapped iterator. remove is inherited from Iterator's default,
 * which throws UnsupportedOperationException, so the underlying collection cannot be changed
 * through this iterator.
 */
package app.sequences;

import java.util.Iterator;

/** Hands out another iterator's items, read-only. */
public final class WrappedIterator implements Iterator {
    private final Iterator iterator;

    public WrappedIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
