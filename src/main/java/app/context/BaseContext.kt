package app.context

import app.contract.Registry

/** A parsing context: its scope and its registry (MultiRoleWrapper kinds 3 and 17). */
interface BaseContext {
    fun getScope(): ContextScope
    fun getRegistry(): Registry
}
