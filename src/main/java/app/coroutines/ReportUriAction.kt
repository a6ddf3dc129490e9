/*
 * Suspend action that registers a measurement trigger for the stored URI.
 */
package app.coroutines

import android.net.Uri

class ReportUriAction(
    private val handler: MeasurementApi,
    private val uri: Uri
) {

    suspend operator fun invoke() {
        val client = handler.measurementClient
        client.registerTrigger(uri)
    }
}
