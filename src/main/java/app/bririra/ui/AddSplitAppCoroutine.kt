package app.bririra.ui

import S4.r
import app.prefs.AddSplitAppStep
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.bririRa.SplitActivity

suspend fun addSplitApp(activity: SplitActivity, packageName: String){
    val sessionStore = activity.sessionRepository.prefs.store as SessionStore
    // prefs.store must be a SessionStore, otherwise this cast throws ClassCastException.
    sessionStore.dataStore(sessionStore.context).r(AddSplitAppStep(packageName, null))
}
