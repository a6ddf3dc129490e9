/*
 * Pairs an item's state with the comparator that decides whether two items show the same content.
 */
package app.subscription

/** An item that SplitDiffCallback type 1 compares through its comparator and state. */
class SubscriptionItem(val state: Any?, val comparator: StateComparator)

/** Tells whether two items' states are the same. */
interface StateComparator {
    fun isSame(other: StateComparator, oldState: Any?, newState: Any?): Boolean
}
