/*
 * Holds the SessionStore given at construction; each execute calls getLanguage again.
 */
package app.prefs

internal class LanguagePrefReader(private val repository: SessionStore) {

    /**
     * Only returns what repository.getLanguage() gives; nothing else happens here.
     */
    suspend fun execute(): String {
        return repository.getLanguage()
    }

}
