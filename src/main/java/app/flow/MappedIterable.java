/*
 * Adapts one of four source types to Iterable, chosen by kind. Kind 0 walks a SparseArrayCompat
 * with ReadOnlyIterator, kind 1 uses a LazySequence's own iterator, kind 2 walks an ItemGroup with
 * ItemGroupIterator, and any other kind wraps the iterator a Function0 returns.
 */
package app.flow;

import kotlin.jvm.functions.Function0;
import app.groups.ItemGroup;
import app.groups.ItemGroupIterator;
import app.markers.ReadOnlyMarker;
import app.sequences.LazySequence;
import app.sequences.WrappedIterator;

import java.util.Iterator;

public final class MappedIterable implements Iterable, ReadOnlyMarker {

    public final int kind;
    public final Object source;

    public MappedIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // The source must match kind, or the cast throws ClassCastException. Each call builds a
        // fresh iterator, and the default kind invokes the function again.
        switch (kind) {
            case 0:
                return new ReadOnlyIterator((androidx.collection.SparseArrayCompat) source, 0);
            case 1:
                return ((LazySequence) source).iterator();
            case 2:
                return new ItemGroupIterator((ItemGroup) source, 1);
            default:
                return new WrappedIterator((Iterator) ((Function0) source).invoke());
        }
    }
}
