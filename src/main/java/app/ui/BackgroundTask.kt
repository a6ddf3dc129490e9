/*
 * Runs one of four jobs on whatever thread executes it, picked by the constructor used. The jobs
 * are timing an HTTP request and resuming a coroutine with the outcome, setting transition names
 * on paired views, computing a list diff and posting it to a differ's main-thread executor, or
 * building a Z5_2 and calling its a(). Each constructor fixes mode and fills intValue and four
 * untyped slots, which run() casts back for that mode.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.mainThreadExecutor
import androidx.recyclerview.widget.DifferDiffCallback
import com.google.android.gms.internal.ads.Cm
import com.google.android.gms.internal.ads.Sb
import com.google.android.gms.internal.ads.Z5_2
import com.google.android.gms.internal.play_billing.s0_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

class BackgroundTask : Runnable {

    /**
     * Picks the branch in run(); values other than 0, 1 and 2, such as the 3 set by the first
     * constructor, take the final branch.
     */
    val mode: Int

    /**
     * Timeout in milliseconds for mode 0, pair count for mode 1, generation for mode 2, and the
     * number passed to Z5_2 in the last branch.
     */
    val intValue: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(context: Context, adUnitId: String, adRequest: f3.e_2, loadCallback: Cm) {
        this.mode = 3
        this.second = context
        this.first = adUnitId
        this.third = adRequest
        this.intValue = 1
        this.fourth = loadCallback
    }

    constructor(urlString: String, timeoutMs: Int, timeoutHandler: Handler, timeoutRunnable: Runnable, continuation: CancellableContinuation<ConnectionResult>) {
        mode = 0
        this.first = urlString
        intValue = timeoutMs
        second = timeoutHandler
        third = timeoutRunnable
        fourth = continuation
    }

    constructor(
        count: Int,
        textViews: ArrayList<View>,
        textValues: ArrayList<String>,
        iconViews: ArrayList<View>,
        iconNames: ArrayList<String>
    ) {
        mode = 1
        intValue = count
        first = textViews
        second = textValues
        third = iconViews
        fourth = iconNames
    }

    constructor(differ: AsyncListDiffer<*>, oldList: List<*>, newList: List<*>, generation: Int, callback: Runnable) {
        this.mode = 2
        this.fourth = differ
        this.first = oldList
        this.second = newList
        this.intValue = generation
        this.third = callback
    }

    override fun run() {
        when (mode) {
            0 -> {
                val timeoutRunnable = third as Runnable
                val timeoutHandler = second as Handler
                val continuation = fourth as CancellableContinuation<ConnectionResult>
                try {
                    val startTime = System.currentTimeMillis()
                    val url = URL(first as String)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.connectTimeout = intValue
                    connection.readTimeout = intValue
                    connection.connect()

                    val responseCode = connection.responseCode
                    val endTime = System.currentTimeMillis()
                    connection.disconnect()

                    // Stops the pending timeout callback now that a result exists; the catch path
                    // does the same.
                    timeoutHandler.removeCallbacks(timeoutRunnable)

                    // Resuming a continuation that was already resumed throws, so this guard skips
                    // the resume when something else finished it first.
                    if (continuation.isActive) {
                        val latency = endTime - startTime
                        // Success needs both a 200 code and a latency of at most half the timeout.
                        // With intValue 4000, a 1500 ms reply gives ConnectionSuccess(1500), while
                        // a 2500 ms reply or a 404 gives ConnectionUnknown.
                        val finalResult = if (responseCode == 200 && latency <= intValue / 2) {
                            ConnectionSuccess(latency)
                        } else {
                            ConnectionUnknown
                        }
                        continuation.resume(finalResult)
                    }
                } catch (e: IOException) {
                    timeoutHandler.removeCallbacks(timeoutRunnable)
                    if (continuation.isActive) {
                        // Only an unresolved host counts as ConnectionFailed; a socket timeout and
                        // every other IOException resume with ConnectionUnknown.
                        continuation.resume(
                            when (e) {
                                is UnknownHostException -> ConnectionFailed
                                is SocketTimeoutException -> ConnectionUnknown
                                else -> ConnectionUnknown
                            }
                        )
                    }
                }
            }
            1 -> {
                // Indexes all four lists with the same i, so each list needs at least intValue
                // entries or this throws IndexOutOfBoundsException.
                for (i in 0 until this.intValue) {
                    val textView = (this.first as ArrayList<*>)[i] as View
                    val text = (this.second as ArrayList<*>)[i] as String
                    ViewCompat.setTransitionName(textView, text)
                    val iconView = (this.third as ArrayList<*>)[i] as View
                    val iconName = (this.fourth as ArrayList<*>)[i] as String
                    ViewCompat.setTransitionName(iconView, iconName)
                }
            }
            2 -> {
                // The diff is computed on the thread running this task, and only the finished
                // result is handed to the differ's main-thread executor inside s0_2.
                val diffResult = DiffUtil.calculateDiff(DifferDiffCallback(this))
                (this.fourth as AsyncListDiffer<*>).mainThreadExecutor.execute(s0_2(11, this, diffResult, false))
            }
            else -> {
                val adUnitId = first as String
                val context = second as Context
                val adRequest = third as f3.e_2
                val loadCallback = fourth as h3.a_2

                // An IllegalStateException from building or starting Z5_2 is passed to
                // Sb.a(context).c under the label "AppOpenAd.load" instead of propagating.
                try {
                    val appOpenAd = Z5_2(context, adUnitId, adRequest.a, intValue, loadCallback)
                    appOpenAd.a()
                } catch (e: IllegalStateException) {
                    Sb.a(context).c("AppOpenAd.load", e)
                }
            }
        }
    }
}
