// Placeholder until src/main/java/com/app/superFastVpnLite/feature/homeScreen/HomeActivity.kt comes into the build; it holds only what the files in the build reach.
// (The first commit has no such file: ActivityInjector and the splash name this screen.)
package com.app.superFastVpnLite.feature.homeScreen

import app.home.actions.StopwatchViewModel
import app.homeui.HomeBinding
import base.BaseActivity
import kotlinx.coroutines.CoroutineDispatcher
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository

class HomeActivity : BaseActivity() {
    lateinit var stopwatchViewModel: StopwatchViewModel
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var sessionRepository: SettingsRepository
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher
    // Reached by app/tagged/ClickHandler.kt kind 7 and DelayedDialogRunner:
    @JvmField var isBusy = false
    var connectInProgress = false
    var connectStart = 0L
    var maxConnectionDuration = 0L
    var disconnectReportPending = false
    var lastAdShownMillis = 0L
    var retryDelayMillis = 0L
    var binding: HomeBinding? = null
    fun stopVpn(showReport: Boolean, byUser: Boolean) {}
    fun showLoadingInterstitial(shown: String, dismissed: String, placement: String, failed: String) {}
    // Reached by app/support/MultiRoleWrapper.kt kind 10 (native ad callbacks):
    @JvmField var isResumed = false
}
