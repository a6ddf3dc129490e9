/*
 * Holds the SessionStore given at construction; each execute calls getSplitType again.
 */
package app.prefs

internal class SplitTypePrefReader(private val repository: SessionStore) {

    /**
     * Only returns what repository.getSplitType() gives, unchanged.
     */
    suspend fun execute(): String {
        return repository.getSplitType()
    }

}
