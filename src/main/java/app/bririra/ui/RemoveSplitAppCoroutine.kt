package app.bririra.ui

import S4.r
import app.prefs.RemoveSplitAppStep
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.bririRa.SplitActivity

suspend fun removeSplitApp(activity: SplitActivity, packageName: String){
    val sessionStore = activity.sessionRepository.prefs.store as SessionStore
    // Same as addSplitApp, but hands r a RemoveSplitAppStep for packageName.
    sessionStore.dataStore(sessionStore.context).r(RemoveSplitAppStep(packageName, null))
}
