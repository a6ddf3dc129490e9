/*
 * Suspend action that registers a measurement source for the stored URI and the input event that
 * triggered it.
 */
package app.coroutines

import android.net.Uri
import android.view.InputEvent

class ReportEventAction(
    private val handler: MeasurementApi,
    private val uri: Uri,
    private val event: InputEvent
) {

    suspend operator fun invoke() {
        val client = handler.measurementClient
        client.registerSource(uri, event)
    }
}
