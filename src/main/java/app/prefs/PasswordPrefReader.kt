/*
 * Takes the first preferences the settings store emits and stops collecting, so later changes are
 * not followed.
 */
package app.prefs

import kotlinx.coroutines.flow.firstOrNull

internal class PasswordPrefReader(private val repository: SessionStore) {
    suspend fun execute(): String? {
        // Never returns null: an empty store or missing password gives "".
        val preferences = repository.settingsDataStore(repository.context).data.firstOrNull()
        return preferences?.get(SessionStore.passwordKey) ?: ""
    }
}
