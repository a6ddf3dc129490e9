/*
 * Defines a strategy that maps a trace's frames to a shorter array.
 */
package app.support

/** Shortens an over-long stack trace (Crashlytics' trimming strategies). */
interface StackTraceFilter {
    fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
