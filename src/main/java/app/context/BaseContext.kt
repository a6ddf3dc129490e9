/*
 * Gives a parser what it works in: a scope and a registry, both read-only properties.
 */
package app.context

import app.contract.Registry

/** A parsing context: its scope and its registry (MultiRoleWrapper kinds 3 and 17). */
interface BaseContext {
    val scope: ContextScope
    val registry: Registry
    /** Whether the context is cancelled; only wrappers say otherwise. */
    val isCancelled: Boolean
        get() = false
}
