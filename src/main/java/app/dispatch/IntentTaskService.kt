/*
 * Subclasses say through handleIntent how each started intent is handled.
 */
package app.dispatch

import android.app.Service
import android.content.Intent

/** A service that handles each started intent off the main thread (MultiTaskRunnable kind 0). */
abstract class IntentTaskService : Service() {
    abstract fun handleIntent(intent: Intent)
}
