/*
 * Completes a pending result with either a value or an exception.
 */
package app.executors

interface ResultCompleter {
    fun setResult(result: Any?)
    fun setException(e: Exception)
}
