/*
 * Any kind other than 2 leaves the preferences untouched, so the edit still writes but stores
 * nothing new.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** DataStore edit block; kind 2 (the split screen's "all apps" row) saves the "All App" split mode. */
class PrefsEditBlock(private val kind: Int, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        if (kind == 2) prefs[SessionStore.splitTypeKey] = "All App"
    }
}
