package app.home.actions

import app.coroutines.runOn
import app.prefs.PreferencesInit
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

suspend fun HomeActivity.adInitCollector() {
    val sessionRepository = sessionRepository
    val sessionStore = sessionRepository.source.store as SessionStore
    // Runs PreferencesInit against the session store's second data store.
    runOn(sessionStore.getDataStore2(sessionStore.context), PreferencesInit())
}
