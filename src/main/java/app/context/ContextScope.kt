/*
 * Open so subclasses can add behaviour; V1 is one shared instance.
 */
package app.context

/** The scope a BaseContext parses in; V1 is the default scope. */
open class ContextScope {
    companion object {
        @JvmField
        val V1 = ContextScope()
    }
}
