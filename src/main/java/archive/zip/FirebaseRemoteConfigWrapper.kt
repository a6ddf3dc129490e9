/*
 * Exposes one nullable comparable value that entries are sorted by.
 */
package archive.zip

/** An entry that AppSortComparator kind 13 orders by its value. */
interface FirebaseRemoteConfigWrapper {
    val value: Comparable<*>?
}
