/*
 * A process-wide singleton created when the companion is initialized; getInstance always returns
 * that one instance and its single uploader.
 */
package app.runtime

/** Holds the uploader that sends transport events. */
class TransportHub private constructor() {
    val uploader = Uploader()

    class Uploader {
        fun upload(scope: EventTransport.Scope, attempt: Int) {}
    }

    companion object {
        private val instance = TransportHub()
        @JvmStatic fun getInstance() = instance
    }
}
