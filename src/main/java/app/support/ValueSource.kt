/*
 * Describes a supplier that is asked again on every get and returns a non-null value.
 */
package app.support

/** Supplies a value each time it is asked. */
interface ValueSource {
    fun get(): Any
}
