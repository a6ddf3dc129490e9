/*
 * Gives the integer position that a comparator uses to order pager items.
 */
package pager

/** A pager item that AppSortComparator kind 3 orders by position. */
interface PagerItem {
    val position: Int
}
