/*
 * Reads one string entry, named at construction, from the connection data store. first() takes the
 * current snapshot and stops collecting, so later writes are not seen.
 */
package app.prefs

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

internal class ServerStringPrefReader(private val key: String, private val repository: SessionStore) {

    /**
     * Returns the value under key in the server store, or null if unset.
     */
    suspend fun execute(): String? {
        val stringKey = stringPreferencesKey(key)
        val preferences = repository.connectionDataStore(repository.context).data.first()
        return preferences[stringKey]
    }

}
