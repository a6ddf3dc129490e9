/*
 * Trims long stack traces down to their head and tail.
 */
package app.support

/** Keeps the first and last maxDepth / 2 frames of a trace longer than maxDepth. */
class BackoffConfig(private val maxDepth: Int) : StackTraceFilter {
    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxDepth) return elements
        // For example, with maxDepth 5 and 12 frames, half is 2, so frames 0–1 and 10–11 remain.
        // An odd limit keeps one frame fewer than maxDepth.
        val half = maxDepth / 2
        return elements.copyOfRange(0, half) + elements.copyOfRange(elements.size - half, elements.size)
    }
}
