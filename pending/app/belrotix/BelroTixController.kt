// Placeholder until src/main/java/app/belrotix/BelroTixController.kt comes into the build; it holds only what the files in the build reach.
package app.belrotix

import android.app.Application
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class BelroTixController(
    val application: Application,
    val sessionRepository: SettingsRepository,
    val firebaseRCRepository: RemoteConfigManager,
)
