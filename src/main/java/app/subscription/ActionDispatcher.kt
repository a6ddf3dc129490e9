/*
 * Handles a toolbar click by sending a back press through the activity's OnBackPressedDispatcher.
 */
package app.subscription

import androidx.activity.ComponentActivity

/**
 * A toolbar click, picked by kind. Kind 7 (the language screen's back arrow) goes back the way the
 * back button does.
 */
class ActionDispatcher(private val activity: ComponentActivity, private val kind: Int) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        // Enabled back callbacks, such as BackPressCallback, get the press first, the newest one
        // first. With none, the activity's default back runs.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
