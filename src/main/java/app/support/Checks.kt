/*
 * Holds a static argument guard that Java can call directly.
 */
package app.support

object Checks {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
