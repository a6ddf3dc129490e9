package app.subscription

import app.prefs.SessionStore
import kotlinx.coroutines.runBlocking

/**
 * The purchase-related values of SessionStore, read blocking for the purchase observers.
 */
class SubscriptionPrefs(private val store: SessionStore) {

    fun getAlreadyReloaded(): Boolean = runBlocking { store.isAlreadyReloaded() }

    // "weekly", "monthly" or "yearly"; empty without a subscription.
    fun getPlanType(): String = runBlocking { store.getCurrentSubscription() }
}
