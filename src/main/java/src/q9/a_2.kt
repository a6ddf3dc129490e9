package q9

import okhttp3.internal.platform.Platform

/**
 * This object's only function passes every message to n_2.i unchanged.
 */
object a_2 {

    fun a(message: String) {
        // 4 is the level the message is logged with
        Platform.get().log(message, 4, null)
    }
}
