/*
 * Reads the username from the first preferences the settings store emits, then stops collecting,
 * so later changes are not followed.
 */
package app.prefs

import kotlinx.coroutines.flow.firstOrNull

internal class UsernamePrefReader(private val repository: SessionStore) {
    /**
     * Never returns null: an empty store or missing username gives "".
     */
    suspend fun execute(): String? {
        val preferences = repository.settingsDataStore(repository.context).data.firstOrNull()
        return preferences?.get(SessionStore.usernameKey) ?: ""
    }
}
