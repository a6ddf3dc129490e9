// Placeholder until src/main/java/com/app/superFastVpnLite/feature/language/LanguageActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.language

import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class LanguageActivity : BaseActivity() {
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    lateinit var sessionRepository: SettingsRepository
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher
}
