/*
 * As a fun interface, a Kotlin lambda can implement handle directly.
 */
package app.inject

/** Receives the provider once it is set on a deferred provider. */
fun interface DeferredHandler {
    fun handle(provider: Provider)
}
