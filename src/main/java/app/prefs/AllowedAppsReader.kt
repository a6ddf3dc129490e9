/*
 * Reads the stored allowed-apps string set once, returning an empty set when nothing has been
 * saved.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AllowedAppsReader(private val sessionStore: SessionStore) :  suspend (CoroutineScope) -> Set<String> {
    override suspend fun invoke(scope: CoroutineScope): Set<String> {
        return with(sessionStore) { context.dataStore }.data.first()[SessionStore.allowedAppsKey] ?: HashSet<String>()

    }

}
