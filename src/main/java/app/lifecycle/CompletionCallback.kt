/*
 * This is not a fun interface, so Kotlin implementations are objects or classes, never bare
 * lambdas.
 */
package app.lifecycle

interface CompletionCallback {
    fun onComplete()
}
