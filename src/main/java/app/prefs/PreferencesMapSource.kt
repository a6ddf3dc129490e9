/*
 * Re-emits every Preferences value from source as a new map from key name to value.toString(), so
 * a string set arrives as its bracketed list text.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored preferences as a map of key names to their values as text. */
class PreferencesMapSource(private val source: Flow<Preferences>, private val mode: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { prefs ->
            collector.emit(prefs.asMap().entries.associate { it.key.name to it.value.toString() })
        }
    }
}
