package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

internal class UsernamePrefReader(private val repository: SessionStore) {
    /**
     * Never returns null: an empty store or missing username gives "".
     */
    suspend fun execute(): String? {
        val preferences = repository.settingsDataStore(repository.context).data.firstOrNull() as Preferences?
        return preferences?.get(SessionStore.usernameKey) ?: ""
    }
}
