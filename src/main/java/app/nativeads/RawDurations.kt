/*
 * Adds two raw-encoded durations by decoding each, summing them as Duration and encoding again.
 * The result uses the nanosecond form when the sum fits the range below, and whole milliseconds
 * clamped to range otherwise.
 */
package app.nativeads

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/**
 * kotlin.time Duration arithmetic on the raw Long form NativeAdHelper's duration
 * functions build: nanoseconds shifted left by one, or milliseconds shifted left with the low bit
 * set. The stdlib has no public call on that form.
 */
object RawDurations {
    @JvmStatic
    fun plus(a: Long, b: Long): Long {
        val sum = decode(a) + decode(b)
        val nanos = sum.inWholeNanoseconds
        // Example: a = 6 (3 ns) and b = 5 (2 ms) sum to 2,000,003 ns, which fits, so 4,000,006 is
        // returned.
        return if (nanos in -4611686018426999999L..4611686018426999999L) nanos shl 1
        else (sum.inWholeMilliseconds.coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1
    }

    private fun decode(raw: Long): Duration =
        if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds
}
