/*
 * Holds the two listener lists, both mutable and empty at construction.
 */
package app.billing

import app.subscription.PriceListener

/** Hands updated prices to the registered price listeners. */
class PriceDispatcher {
    val pendingListeners: MutableList<Any> = ArrayList()
    val priceListeners: ArrayList<PriceListener> = ArrayList()
}
