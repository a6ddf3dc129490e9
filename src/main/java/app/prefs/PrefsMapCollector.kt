package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.state.Closed
import app.state.ReadFailed
import app.state.Loaded
import app.state.StoreState
import app.state.Unread
import kotlinx.coroutines.flow.FlowCollector

/**
 * Behaviour depends on switchIndex: 0 turns a Preferences snapshot into a map; any other value
 * unwraps the store state.
 */
internal class PrefsMapCollector(private val switchIndex: Int, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (switchIndex) {
            0 -> {
                // With index 0, value must be Preferences, or the cast throws ClassCastException.
                val preferences = value as Preferences
                // All five keys are always present; a key with no stored value maps to null.
                val mapping = mapOf(
                    "name" to preferences[SessionStore.nameKey],
                    "group" to preferences[SessionStore.groupKey],
                    "flag" to preferences[SessionStore.flagKey],
                    "ip" to preferences[SessionStore.ipKey],
                    "file" to preferences[SessionStore.fileKey]
                )
                downstream.emit(mapping)
            }
            else -> {
                // Unwraps the store state: errors are rethrown, loaded values are passed on
                when (val state = value as StoreState) {
                    is ReadFailed -> throw state.error
                    is Loaded -> downstream.emit(state.value)
                    is Closed, is Unread -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
