/*
 * Reads one snapshot of the connection DataStore and copies its group, flag, name and ip entries
 * into the activity's country, flag, city and serverIp. It then calls connect on mainDispatcher
 * with the given arguments.
 */
package app.home.actions

import android.util.Log
import app.prefs.PreferencesMapSource
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun HomeActivity.fetchPreferencesCollector(selectedIp: String, serverSelected: Boolean) {
    val sessionStore = sessionRepository.source.c as SessionStore
    val flow = sessionStore.connectionDataStore(sessionStore.context).data
    // first() takes only the first emitted map and stops collecting. A key that is absent leaves
    // its field null.
    val map = PreferencesMapSource(flow, 0).first() as Map<String, String>
    Log.d("connectionDetailsLogcat", "fetchPreferences: $map")
    country = map["group"]
    flag = map["flag"]
    city = map["name"]
    serverIp = map["ip"]
    val selectedServerId = map["id"]
    withContext(mainDispatcher) {
        connect(selectedIp, serverSelected)
    }
}
