/*
 * Forwards each event to the FirebaseAnalytics instance for context, which is looked up on every
 * call. Firebase receives only name and params.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs events to Firebase Analytics; origin names the part of the app that logs them. */
class AnalyticsSinkImpl(private val context: Context) : AnalyticsSink {
    fun logEvent(origin: String, name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
