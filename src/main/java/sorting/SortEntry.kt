/*
 * index is the only member, so it is the sole ordering key.
 */
package sorting

/** An entry that AppSortComparator kind 14 orders by index. */
interface SortEntry {
    val index: Int
}
