package app.prefs

internal class ClearPrefsAction(private val repository: SessionStore) {

    /**
     * Only returns what repository.getLanguage() gives; nothing else happens here.
     */
    suspend fun execute(): String {
        return repository.getLanguage()
    }

}
