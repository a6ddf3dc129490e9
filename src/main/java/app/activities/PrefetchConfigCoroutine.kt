/*
 * Persists the terms-acceptance flag through the session store's preferences DataStore when
 * invoked.
 */
package app.activities

import androidx.datastore.preferences.core.edit
import app.prefs.SessionStore
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity

/**
 * Runs when the terms are accepted on the splash: records the acceptance in the settings store,
 * where SessionViewModel.isTermsAccepted reads it, so later launches skip the terms screen.
 */
class PrefetchConfigCoroutine(private val activity: VpnSplashActivity) {

    suspend operator fun invoke() {
        val store = activity.sessionRepository.source.c as SessionStore
        // edit suspends until the write is done, so the flag is stored by the time invoke returns.
        store.settingsDataStore(store.context).edit { it[SessionStore.keyTermsAcceptedKey] = true }
    }
}
