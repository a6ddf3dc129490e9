/*
 * Gives callers a static hook for listener kinds they cannot handle.
 */
package app.support

object Failures {
    /** Called for a listener kind that cannot be handled. */
    @JvmStatic
    fun unsupported(item: Any?) {}
}
