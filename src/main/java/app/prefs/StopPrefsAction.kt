package app.prefs

import kotlinx.coroutines.flow.Flow

internal class StopPrefsAction(private val repository: SessionStore) {

    /**
     * Returns the flow without collecting it; the caller must collect it.
     */
    suspend fun execute(): String {
        return repository.getCurrentSubscription()
    }

}
