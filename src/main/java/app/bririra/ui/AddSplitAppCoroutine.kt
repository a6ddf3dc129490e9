/*
 * Casts the activity's session source to SessionStore and suspends while its settings data store
 * is edited with an AddSplitAppStep for packageName.
 */
package app.bririra.ui

import androidx.datastore.preferences.core.edit
import app.prefs.AddSplitAppStep
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.bririRa.SplitActivity

suspend fun addSplitApp(activity: SplitActivity, packageName: String){
    val sessionStore = activity.sessionRepository.source.c as SessionStore
    sessionStore.settingsDataStore(sessionStore.context).edit(AddSplitAppStep(packageName, null))
}
