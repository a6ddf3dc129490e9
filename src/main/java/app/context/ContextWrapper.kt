/*
 * Lets a context expose the one it wraps through parent.
 */
package app.context

/** A BaseContext that wraps another one: parent is the wrapped context. */
interface ContextWrapper {
    val parent: BaseContext
}
