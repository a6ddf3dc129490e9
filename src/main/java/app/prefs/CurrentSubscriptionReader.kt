/*
 * execute suspends on SessionStore.getCurrentSubscription and passes its result through unchanged,
 * with no caching.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow

internal class CurrentSubscriptionReader(private val repository: SessionStore) {

    /**
     * Returns the stored plan of the current subscription, or "" without one.
     */
    suspend fun execute(): String {
        return repository.getCurrentSubscription()
    }

}
