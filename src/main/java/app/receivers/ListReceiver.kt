/*
 * A single-method listener, so Kotlin callers can pass a lambda that takes a key and an untyped
 * list.
 */
package app.receivers

fun interface ListReceiver {
    fun onResult(key: String, items: List<*>)
}
