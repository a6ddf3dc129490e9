/*
 * A process-wide switch that starts false and is read and written directly.
 */
package app.flags

object FeatureFlags {
    @JvmField
    var enabled = false
}
