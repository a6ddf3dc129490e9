/*
 * Its invoke ignores preferences, so running the block twice leaves them the same as running it
 * once.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit block AdInitCoroutine runs on the settings store. It sets nothing: the store is only
 * opened and written back.
 */
class PreferencesInit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {}
}
