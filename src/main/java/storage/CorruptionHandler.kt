/*
 * CorruptionException is what DataStore raises when the stored bytes cannot be parsed.
 */
package storage

import androidx.datastore.core.CorruptionException

/** What a preferences store does when its file cannot be read: give the data to use instead, or throw. */
interface CorruptionHandler {
    fun handleCorruption(e: CorruptionException): Any
}
