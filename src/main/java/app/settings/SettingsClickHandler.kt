/*
 * Acts as a View click callback for the settings screen. Variant 0 sets a shared AppState flag
 * before finishing the activity. Any other variant logs an analytics event and then starts
 * SubscriptionActivity.
 */
package app.settings

import android.content.Intent
import app.view2.AppUtils
import app.state.AppState
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity

/**
 * Click handler for [SettingsActivity]: variant 0 closes the screen,
 * the other variants open the subscription screen.
 */
internal class SettingsClickHandler(
    private val activity: SettingsActivity,
    private val variant: Int,
) : (android.view.View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: android.view.View) {
        when (variant) {
            0 -> {
                // The flag is set before finish, so AppState records the close before the activity
                // starts to end.
                AppState.settingsClosed = true
                activity.finish()
            }
            1 -> {
                AppUtils.logFirebaseEvent(activity, "settings_premium_card_clicked")
                // Starts a new SubscriptionActivity with is_from_start set to false, after the
                // event has been logged.
                activity.startActivity(
                    Intent(activity, SubscriptionActivity::class.java)
                        .putExtra("is_from_start", false),
                )
            }
            else -> {
                AppUtils.logFirebaseEvent(activity, "settings_premium_card_clicked")
                activity.startActivity(
                    Intent(activity, SubscriptionActivity::class.java)
                        .putExtra("is_from_start", false),
                )
            }
        }
    }
}
