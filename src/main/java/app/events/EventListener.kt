/*
 * Receives an event as an int code with an optional Serializable payload.
 */
package app.events

import java.io.Serializable

interface EventListener {
    fun onEvent(code: Int, payload: Serializable?)
}
