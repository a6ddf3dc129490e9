/*
 * Single-method contract; implementers do their work in run and return nothing.
 */
package app.actions

/** An action run for its effect only. */
interface Action {
    fun run()
}
