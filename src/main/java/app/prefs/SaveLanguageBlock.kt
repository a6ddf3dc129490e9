/*
 * Writes language under languageKey in the settings store, replacing any earlier choice, and
 * returns only once DataStore's edit has completed.
 */
package app.prefs

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block that stores the chosen language code in store (LanguageSaveCoroutine). */
class SaveLanguageBlock(
    private val store: SessionStore,
    private val language: String,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.settingsDataStore(store.context).edit { it[SessionStore.languageKey] = language }
    }
}
