// Placeholder until src/main/java/com/app/superFastVpnLite/feature/bririRa/BririRaSelectionActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.bririRa

import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.SettingsRepository

class BririRaSelectionActivity : BaseActivity() {
    lateinit var sessionRepository: SettingsRepository
    lateinit var ioDispatcher: CoroutineDispatcher
}
