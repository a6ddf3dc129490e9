// Placeholder until src/main/java/com/app/superFastVpnLite/feature/countryList/ServersListMainActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.countryList

import base.BaseActivity
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class ServersListMainActivity : BaseActivity() {
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    lateinit var sessionRepository: SettingsRepository
}
