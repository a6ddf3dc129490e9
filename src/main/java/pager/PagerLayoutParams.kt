/*
 * Exposes the two fields that a comparator reads to order a pager's children.
 */
package pager

/** Pager child layout params that AppSortComparator kind 4 orders: decor last, then by position. */
interface PagerLayoutParams {
    val isDecor: Boolean
    val position: Int
}
