/*
 * Adds packageName to the stored app set. A missing set counts as empty, and a name that is
 * already present leaves the set unchanged.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/** DataStore edit block: adds packageName to the saved split-tunnelling apps. */
class AddSplitAppStep(private val packageName: String, continuation: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SessionStore.allowedAppsKey] = (prefs[SessionStore.allowedAppsKey] ?: emptySet()) + packageName
    }
}
