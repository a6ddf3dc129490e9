/*
 * Gives the string that a comparator reads to order each entry.
 */
package offers

/** An entry that AppSortComparator kind 2 orders by its prefix and sort key. */
interface OffersViewModel {
    fun sortKey(): String
}
