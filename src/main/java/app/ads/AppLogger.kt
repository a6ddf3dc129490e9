/*
 * Sends ad-flow debug and error lines to Logcat under the single tag "adsLogcat".
 */
package app.ads

import android.util.Log

/**
 * The app's debug logger for the ad flow.
 */
object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("adsLogcat", message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e("adsLogcat", message)
    }
}
