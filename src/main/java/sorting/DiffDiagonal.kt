/*
 * x is the only member, so the ordering sees nothing else of a diagonal.
 */
package sorting

/** A diff diagonal that AppSortComparator kind 9 orders by its start (x). */
interface DiffDiagonal {
    val x: Int
}
