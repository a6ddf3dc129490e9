// Placeholder until src/main/java/com/app/superFastVpnLite/feature/bririRa/SplitActivity.kt comes into the build; it holds only what the files in the build reach.
// (The first commit has no such file: ActivityInjector and the splash name this screen.)
package com.app.superFastVpnLite.feature.bririRa

import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.SettingsRepository

class SplitActivity : BaseActivity() {
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var settingsRepository: SettingsRepository
}
