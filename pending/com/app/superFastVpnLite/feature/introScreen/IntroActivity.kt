// Placeholder until src/main/java/com/app/superFastVpnLite/feature/introScreen/IntroActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.introScreen

import base.BaseActivity
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class IntroActivity : BaseActivity() {
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    lateinit var sessionRepository: SettingsRepository
}
