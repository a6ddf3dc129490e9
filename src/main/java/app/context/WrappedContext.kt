/*
 * Wraps a base context, forwarding scope, registry and parent to it.
 */
package app.context

import app.context.ContextScope
import app.contract.Registry

class WrappedContext(
    private val baseContext: BaseContext,
) : BaseContext, ContextWrapper {

    override val scope: ContextScope
        get() = baseContext.scope
    override val registry: Registry
        get() = baseContext.registry
    override val parent: BaseContext
        get() = baseContext
    /**
     * Always false, even if the base context is cancelled.
     */
    override val isCancelled: Boolean
        get() = false
}
