/*
 * Shows the settings progress bar for one second, hides it, and then asks the view model to load.
 */
package app.settings

import app.ui.makeInvisible
import app.ui.show
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import kotlinx.coroutines.delay

internal suspend fun SettingsActivity.hideProgressAfterDelay() {
    binding?.progresBar?.show()
    delay(1000)
    binding?.progresBar?.makeInvisible()
    viewModel.value.load()
}
