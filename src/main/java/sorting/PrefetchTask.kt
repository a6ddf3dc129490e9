/*
 * Exposes just the fields the ordering reads. A null view marks a task without one, which the
 * ordering ranks after tasks that have one.
 */
package sorting

import androidx.recyclerview.widget.RecyclerView

/** A prefetch task that AppSortComparator kind 10 orders: with a view first, immediate first, then velocity descending, distance ascending. */
interface PrefetchTask {
    val immediate: Boolean
    val viewVelocity: Int
    val distanceToItem: Int
    val view: RecyclerView?
}
