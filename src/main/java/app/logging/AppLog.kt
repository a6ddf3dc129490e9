/*
 * Both tag and message pass straight to Log.d without any change.
 */
package app.logging

import android.util.Log

// Debug log line under tag, as AppUtils.logMessage writes.
fun appLog(tag: String, message: String) {
    Log.d(tag, message)
}
