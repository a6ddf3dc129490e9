/*
 * Carries loosely typed references, either for a screen binding or for a settings fetch. The fetch
 * fields start null and are filled after construction.
 */
package app.support

import android.util.Log
import org.json.JSONObject

/**
 * A holder with two uses. For the home screen (MultiRoleWrapper kind 10): placeholder = the ad
 * placeholder include, host = the ad container include (U1_2). For a settings fetch: parser, cache,
 * request, host (the Context), settings and settingsTask.
 */
class BindingHolder(
    @JvmField val placeholder: Any?,
    @JvmField val host: Any?,
) {
    @JvmField var parser: Any? = null
    @JvmField var cache: Any? = null
    @JvmField var request: Any? = null
    @JvmField var settings: Any? = null
    @JvmField var settingsTask: Any? = null

    companion object {
        @JvmStatic
        fun logSettings(prefix: String, json: JSONObject) {
            // Level 3 is Log.DEBUG. The JSON string is only built when debug logging is enabled
            // for that tag, so otherwise the call costs only the check.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", prefix + json.toString(), null)
            }
        }
    }
}
