/*
 * Delegates to SessionStore.isAlreadyReloaded, so an unset flag reads as false.
 */
package app.prefs

import kotlinx.coroutines.CoroutineScope

class AlreadyReloadedReader( private val sessionStore: SessionStore) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return sessionStore.isAlreadyReloaded()
    }

}
