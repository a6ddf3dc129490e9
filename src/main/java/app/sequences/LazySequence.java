/*
 * A raw-typed iterable contract whose iterator yields untyped Objects, so callers cast each item.
 */
package app.sequences;

import java.util.Iterator;

/** A sequence whose items are made while it is iterated. */
public interface LazySequence {
    Iterator iterator();
}
