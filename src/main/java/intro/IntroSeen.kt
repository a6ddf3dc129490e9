/*
 * Writes the first-run flag to the preferences DataStore and blocks until the write is done.
 */
package intro

import androidx.datastore.preferences.core.edit
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import kotlinx.coroutines.runBlocking

/**
 * Stores that the first-run screens (language and intro) were seen; the splash reads the flag and
 * skips them on later launches.
 */
fun saveIntroSeen(activity: IntroActivity) {
    // source.c must hold the SessionStore; U1_2's single-argument constructor puts it there.
    val store = activity.sessionRepository.source.c as SessionStore
    // runBlocking waits for edit to finish, so the flag is stored before the caller moves on.
    runBlocking {
        store.settingsDataStore(store.context).edit { it[SessionStore.firstTimeAppOpenShownKey] = true }
    }
}
