/*
 * Walks an ItemGroup from index zero and asks for the count again on every hasNext, so the walk
 * follows a group that changes size while it runs.
 */
package app.groups;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an item group by index. */
public final class ItemGroupIterator implements Iterator {
    private final ItemGroup group;
    private final int kind;
    private int index;

    public ItemGroupIterator(ItemGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < group.getItemCount();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        // Post-increment: returns the current item, then moves to the next index.
        return group.getItem(index++);
    }
}
