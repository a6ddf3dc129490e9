/*
 * getService returns the connected service untyped, as Any, so callers must know its type.
 */
package app.appset.client

/** The connected client of the app-set-id service. */
interface AppSetClient {
    fun getService(): Any
}
