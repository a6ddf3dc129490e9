// Placeholder until src/main/java/com/app/superFastVpnLite/feature/settings/SettingsActivity.kt comes into the build; it holds only what the files in the build reach.
// (The first commit has no such file: ActivityInjector and the splash name this screen.)
package com.app.superFastVpnLite.feature.settings

import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.SettingsRepository

class SettingsActivity : BaseActivity() {
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var settingsRepository: SettingsRepository
}
