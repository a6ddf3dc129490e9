/*
 * Reads SessionStore values by blocking the calling thread until the store's suspend readers
 * finish. Each call therefore holds its caller until the read completes.
 */
package app.subscription

import app.prefs.AlreadyReloadedReader
import app.prefs.SessionStore
import app.prefs.CurrentSubscriptionReader
import kotlinx.coroutines.runBlocking

/**
 * The purchase-related values of SessionStore, read blocking for the purchase observers.
 */
class SubscriptionPrefs(private val store: SessionStore) {

    /**
     * AlreadyReloadedReader, built with the store, is itself the block that runBlocking runs.
     */
    fun getAlreadyReloaded(): Boolean = runBlocking(block = AlreadyReloadedReader(store))

    // "weekly", "monthly" or "yearly"; empty without a subscription.
    fun getPlanType(): String = runBlocking { CurrentSubscriptionReader(store).execute() }
}
