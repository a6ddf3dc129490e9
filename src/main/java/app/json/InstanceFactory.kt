/*
 * construct declares a non-null Any, so Kotlin implementations cannot return null.
 */
package app.json

/** Makes a new, empty instance of a type. */
interface InstanceFactory {
    fun construct(): Any
}
