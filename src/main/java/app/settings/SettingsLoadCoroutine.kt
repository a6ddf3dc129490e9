/*
 * Sets up the settings header when the binding has one: its layout is shown only for users who are
 * not premium, and a click on it goes through SettingsClickHandler variant 2 to the subscription
 * screen.
 */
package app.settings

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.setOnClick
import app.ui.setVisibleOrGone
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import com.google.android.gms.internal.ads.Hj

internal fun SettingsActivity.loadSettingsHeader() {
    (binding?.loHeader as Hj?)?.let { headerBinding ->
        val layout = headerBinding.c as ConstraintLayout
        layout.setVisibleOrGone(!sessionRepository.isPremiumUser())
        layout.setOnClick(SettingsClickHandler(this, 2))
    }
}
