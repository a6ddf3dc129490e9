/*
 * Work that is run for its result, which may be null.
 */
package app.dispatch

/** Work whose result completes a task (DispatchTask kind 0). */
fun interface Computation {
    fun compute(): Any?
}
