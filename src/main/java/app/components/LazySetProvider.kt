/*
 * Keeps providers in a hash set until the value set exists, so equal providers are kept once.
 */
package app.components

import app.inject.Provider

/** A set whose providers are queued until [values] exists. */
class LazySetProvider {
    @JvmField var values: MutableSet<Any?>? = null
    @JvmField val pendingProviders: MutableSet<Provider> = HashSet()
}
