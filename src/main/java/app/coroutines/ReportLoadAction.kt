/*
 * Suspend action that returns the measurement client's API status, typed only as Any?.
 */
package app.coroutines

class ReportLoadAction(
    private val handler: MeasurementApi
) {

    suspend operator fun invoke(): Any? {
        val client = handler.measurementClient
        return client.getMeasurementApiStatus()
    }
}
