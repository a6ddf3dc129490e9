/*
 * Holds a provider slot that starts on one shared empty provider, so reads before the delegate is
 * set get null instead of failing.
 */
package app.components

import app.inject.DeferredHandler
import app.inject.Provider

/** A provider whose delegate is set later, once; [handler] is told when it is. */
class DeferredProvider(@JvmField var handler: DeferredHandler?) {
    @JvmField var delegate: Provider = EMPTY_PROVIDER

    companion object {
        @JvmField val EMPTY_PROVIDER = Provider { null }
    }
}
