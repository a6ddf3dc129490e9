/*
 * A transport carries an immutable Scope of a name and a priority; withPriority returns a new
 * Scope with the same name instead of changing this one.
 */
package app.runtime

import app.priority.EventPriority

/** A transport whose events are sent through its [scope]. */
class EventTransport(@JvmField val scope: Scope) {
    class Scope(@JvmField val name: String, @JvmField val priority: EventPriority) {
        fun withPriority(priority: EventPriority) = Scope(name, priority)
    }
}
