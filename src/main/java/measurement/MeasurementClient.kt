/*
 * Wraps the platform MeasurementManager callback API as suspend functions. Each call suspends with
 * suspendCancellableCoroutine and gives the manager an OutcomeReceiver. That receiver resumes the
 * caller with the result or rethrows the error. It runs through an executor that runs tasks
 * directly on whichever thread delivers them. The manager is fetched once at construction, and the
 * non-null assertion makes construction throw where the service is not available.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor

internal class MeasurementClient(context: Context) {
    private val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    suspend fun getMeasurementApiStatus(): Int {
        // No cancellation handler is installed, so cancelling the caller does not stop the
        // manager's work. A result that arrives after cancellation is ignored by the continuation.
        return suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                Executor { it.run() },
                object : OutcomeReceiver<Int, Exception> {
                    override fun onResult(result: Int) {
                        continuation.resume(result)
                    }

                    override fun onError(error: Exception) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }

    suspend fun registerSource(sourceUri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Unit> { continuation ->
            (measurementManager as MeasurementManager).registerSource(
                sourceUri,
                inputEvent,
                Executor { it.run() },
                unitReceiver(continuation)
            )
        }
    }

    suspend fun registerTrigger(triggerUri: Uri) {
        suspendCancellableCoroutine<Unit> { continuation ->
            (measurementManager as MeasurementManager).registerTrigger(
                triggerUri,
                Executor { it.run() },
                unitReceiver(continuation)
            )
        }
    }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            // Never returns normally: the request conversion throws.
            toWebSourceRequest()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            // Never returns normally: the request conversion throws.
            toWebTriggerRequest()
        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            // Never returns normally: the request conversion throws.
            toMeasurementManagerRequest()
        }
    }

    /**
     * Shared by registerSource and registerTrigger, which have no result: whatever value the
     * manager delivers is dropped and the caller resumes with Unit.
     */
    private fun unitReceiver(continuation: Continuation<Unit>): OutcomeReceiver<Any?, Exception> {
        return object : OutcomeReceiver<Any?, Exception> {
            override fun onResult(result: Any?) {
                continuation.resume(Unit)
            }

            override fun onError(error: Exception) {
                continuation.resumeWithException(error)
            }
        }
    }
}
