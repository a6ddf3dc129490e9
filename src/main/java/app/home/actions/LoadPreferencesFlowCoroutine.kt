package app.home.actions

import app.prefs.PrefsMapCollector
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

/**
 * Extension function loadPreferencesFlowCollector: Feeds every connection DataStore emission
 * through PrefsMapCollector to applyMap; collect suspends until the calling coroutine is
 * cancelled.
 */
suspend fun HomeActivity.loadPreferencesFlowCollector() {
    val sessionStore = sessionRepository.source.c as SessionStore
    sessionStore.connectionDataStore(sessionStore.context).data.collect(
        PrefsMapCollector(
            0,
            { map -> applyMap(map) }
        )
    )
}
