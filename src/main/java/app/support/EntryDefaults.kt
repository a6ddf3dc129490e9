/*
 * Provides one shared fallback entry, the same instance for every caller.
 */
package app.support

object EntryDefaults {
    /** The entry used when none is configured. */
    @JvmField
    val entry: Any = Any()
}
