/*
 * Writes the settings DataStore once with PreferencesInit as the edit transform, suspending until
 * edit finishes writing.
 */
package app.home.actions

import androidx.datastore.preferences.core.edit
import app.prefs.PreferencesInit
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

suspend fun HomeActivity.adInitCollector() {
    val sessionStore = sessionRepository.source.c as SessionStore
    sessionStore.settingsDataStore(sessionStore.context).edit(PreferencesInit())
}
