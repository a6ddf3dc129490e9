/*
 * Chooses the home screen's notification step from the stored first-run flag, which is read from
 * the session store before any branch. A returning run either launches the POST_NOTIFICATIONS
 * request through notificationPermissionLauncher or enables the connect button directly. A first
 * run only shows the settings dialog.
 */
package app.home.actions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * When this is not the first run, asks for the notification permission if it is missing, or else
 * re-enables the connect button. On the first run it shows the settings dialog instead.
 */
suspend fun HomeActivity.requestNotificationPermission() {
    // The cast sits outside the try, so a ClassCastException here is not swallowed.
    val isFirstTime = (sessionRepository.source.c as SessionStore).isFirstTime()

    if (!isFirstTime) {
        // Any exception from the checks or the launch is dropped, and the button stays as it was.
        try {
            // Skipped while the activity is finishing, destroyed or being recreated. Below
            // Android 13, where POST_NOTIFICATIONS is not a runtime permission, the button is
            // re-enabled at once.
            if (!isFinishing &&
                !isDestroyed &&
                !isChangingConfigurations
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // A null binding, card or button skips the enable without an error.
                    binding?.connectionCard?.connectButton?.isEnabled = true
                }
            }
        } catch (ignored: Exception
        ) {
        }
    } else {
        showSettingsDialog()
    }
}
