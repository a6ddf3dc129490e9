// Placeholder until src/main/java/com/app/superFastVpnLite/feature/connectionReport/ConnectionReportActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.connectionReport

import base.BaseActivity
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class ConnectionReportActivity : BaseActivity() {
    lateinit var sessionRepository: SettingsRepository
    lateinit var firebaseRemoteConfig: RemoteConfigManager
}
