/*
 * Bridges a platform OutcomeReceiver to a suspended coroutine. A result resumes the coroutine
 * normally, and an error resumes it by throwing that exception at the suspension point.
 */
package app.callback

import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting coroutine with the platform's result or error. */
class ResponseCallback<R>(private val cont: CancellableContinuation<R>) : OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) {
        cont.resume(result)
    }

    override fun onError(error: Exception) {
        cont.resumeWithException(error)
    }
}
