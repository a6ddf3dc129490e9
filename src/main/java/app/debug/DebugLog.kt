/*
 * Writes the message to standard output, followed by a newline.
 */
package app.debug

object DebugLog {
    @JvmStatic
    fun print(message: String) = println(message)
}
