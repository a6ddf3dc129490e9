// Placeholder until src/main/java/com/app/superFastVpnLite/feature/homeScreen/HomeActivity.kt comes into the build; it holds only what the files in the build reach.
// (The first commit has no such file: ActivityInjector and the splash name this screen.)
package com.app.superFastVpnLite.feature.homeScreen

import app.home.actions.StopwatchViewModel
import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class HomeActivity : BaseActivity() {
    lateinit var stopwatchViewModel: StopwatchViewModel
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var settingsRepository: SettingsRepository
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher
}
