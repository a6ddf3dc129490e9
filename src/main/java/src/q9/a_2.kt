package q9

import app.nativeads.n_2

/**
 * This object's only function passes every message to n_2.i unchanged.
 */
object a_2 {

    fun a(message: String) {
        // 4 is the level the message is logged with
        n_2.i(4, message, null)
    }
}
