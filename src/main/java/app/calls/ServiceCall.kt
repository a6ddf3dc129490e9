/*
 * accept takes the client and the completion untyped, as Any?.
 */
package app.calls

/** A call made on a connected service client, completing a task source. */
interface ServiceCall {
    fun accept(client: Any?, completion: Any?)
}
