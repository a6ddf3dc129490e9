/*
 * Removes packageName from the stored set. A missing set is stored as empty, and a name that is
 * not there leaves the set as it was.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** DataStore edit block: removes packageName from the saved split-tunnelling apps. */
class RemoveSplitAppStep(private val packageName: String, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SessionStore.allowedAppsKey] = (prefs[SessionStore.allowedAppsKey] ?: emptySet()) - packageName
    }
}
