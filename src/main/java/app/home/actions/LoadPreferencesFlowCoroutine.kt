package app.home.actions

import app.prefs.PrefsMapCollector
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

suspend fun HomeActivity.loadPreferencesFlowCollector() {
    val sessionRepository = sessionRepository
    val sessionStore = sessionRepository.source.store as SessionStore
    // collect keeps running while the data flow stays open, so every emitted map reaches applyMap.
    sessionStore.getServerDataStore2(sessionStore.context).data.collect(
        PrefsMapCollector(
            { map -> applyMap(map) },
            0
        )
    )
}
