/*
 * Reads the allow-selected flag once from the settings store, treating an unset value as true.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AllowSelectedReader(private val sessionStore: SessionStore): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        with(sessionStore) { context.dataStore }.data.first()[SessionStore.allowSelectedKey] ?: true

}
