package logging

import android.util.Log

/** The ads SDK's error log. */
object ErrorLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("Ads", message)
    }
}
