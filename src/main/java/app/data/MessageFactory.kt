/*
 * Yields a Message each time call() is invoked.
 */
package app.data

interface MessageFactory {
    fun call(): Message
}
