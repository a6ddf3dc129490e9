/*
 * Deletes only the saved "ip" entry from the session store's connection data store and leaves its
 * other entries in place.
 */
package app.home.actions

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

// Edits the "ip" entry in the session store's data store
internal suspend fun clearSavedIp(activity: HomeActivity) {
    // The as cast throws ClassCastException when source.c is not a SessionStore.
    val sessionStore = activity.sessionRepository.source.c as SessionStore
    val ipKey = stringPreferencesKey("ip")
    // This suspends until the data store edit completes, passing the "ip" key with a null value.
    sessionStore.connectionDataStore(sessionStore.context).edit { it.remove(ipKey) }
}
