package Q3

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

/** Stand-in for androidx privacysandbox's Deferred.asListenableFuture. */
object g_2 {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T> g(deferred: Deferred<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
        deferred.invokeOnCompletion { error ->
            when (error) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(error)
            }
        }
        "Deferred.asListenableFuture"
    }
}
