package app.prefs

import app.view2.AppUtils
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The receiver must fit the index: SessionStore for 0, a one-argument suspend function for 1, a
 * two-argument one otherwise.
 */
internal class CatchPrefsErrorFlow(
    private val switchIndex: Int,
    private val receiver: Any?
) {

    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (switchIndex) {
            0 -> {
                // Read errors other than I/O failures are rethrown
                val cause = value as Throwable
                // Only IOException is recovered; the flow goes on with empty preferences.
                if (cause !is IOException) throw cause
                AppUtils.logMessage(
                    (receiver as SessionStore).LOGTAG,
                    "IOException when reading UUID, emitting empty preferences $cause"
                )
                collector.emit(emptyPreferences())
            }
            1 -> {
                // Emits the transformed value
                @Suppress("UNCHECKED_CAST")
                val transform = receiver as suspend (Any?) -> Any?
                collector.emit(transform(value))
            }
            else -> {
                // Emits the combination of the two latest values
                @Suppress("UNCHECKED_CAST")
                val values = value as Array<Any?>
                // The array must hold at least two values; later ones are ignored.
                @Suppress("UNCHECKED_CAST")
                val transform = receiver as suspend (Any?, Any?) -> Any?
                collector.emit(transform(values[0], values[1]))
            }
        }
    }

}
