/*
 * Wraps a base context, reading registry and cancellation live from it while owning its own scope
 * and children list.
 */
package app.context

import app.dispatch.ScopeHolder
import app.context.ContextScope
import app.contract.Registry

class TrackingContext(
    private val baseContext: BaseContext,
) : BaseContext, ContextWrapper {

    val children = mutableListOf<Any>()
    /**
     * Built once at construction, so it never reflects the base context's scope.
     */
    override val scope: ContextScope = ScopeHolder(this, 28)
    override val registry: Registry
        get() = baseContext.registry
    override val parent: BaseContext
        get() = baseContext
    override val isCancelled: Boolean
        get() = baseContext.isCancelled
}
