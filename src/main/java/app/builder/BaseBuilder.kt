/*
 * Holds one untyped state object whose runtime type is set by the constructor used, and each
 * method casts state to the one type it needs. The dispatcher constructor serves requestWithRetry
 * and the host constructor serves the service accessors and stop. Kind 5 serves createAdRequest,
 * and any other kind serves setDuration, setAlphaRatio and buildParams. A method called on state
 * of the wrong type throws ClassCastException.
 */
package app.builder

import android.content.Context
import android.os.Bundle
import app.tagged.PrimaryTagged
import app.tagged.TaggedValue
import app.view2.AppUtils
import com.google.android.gms.internal.ads.Dd
import com.google.android.gms.internal.ads.ad
import app.support.ServiceComponent
import app.support.TextDisplayService
import app.support.LogService
import app.support.TransitionsService
import app.support.SchedulerService
import app.support.ServiceHost
import E4.e_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import O2.c_2
import R4.d_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import l3.J0_2
import kotlin.math.max
import kotlin.math.min

abstract class BaseBuilder : ServiceComponent {
    /**
     * This is a public field, so it can be replaced after construction, but its type must still
     * match the methods called afterwards.
     */
    @JvmField
    var state: Any? = null

    constructor(coroutineDispatcher: CoroutineDispatcher) {
        state = coroutineDispatcher
    }

    constructor(host: ServiceHost) {
        Preconditions.checkNotNull(host)
        state = host
    }

    constructor(kind: Int) {
        state = when (kind) {
            5 -> J0_2(this, 7)
            else -> c_2()
        }
    }

    constructor()

    open fun setDuration(duration: Long): BaseBuilder {
        // Zero is accepted, while a negative value throws IllegalArgumentException before state is
        // touched.
        require(duration >= 0) { "Given a negative duration: $duration" }
        (state as c_2).s = duration
        return self()
    }

    open fun setAlphaRatio(ratio: Float): BaseBuilder {
        // The ratio is clamped to 0..1, scaled to 0..255 and truncated, then shifted into the top
        // byte; for example, 0.5 becomes 127 shl 24, which is 0x7F000000.
        val alphaFloat = min(1.0f, max(0.0f, ratio))
        val newAlpha = (alphaFloat * 255.0f).toInt() shl 24
        val color = state as c_2
        // Infix calls run left to right, so the low 24 bits of d are kept and only the top byte is
        // replaced.
        color.d = color.d and 0x00FFFFFF or newAlpha
        return self()
    }

    abstract fun self(): BaseBuilder

    override fun log(): LogService {
        val service = (state as ServiceHost).log
        ServiceHost.e(service)
        return service
    }

    override fun context(): Context {
        return (state as ServiceHost).context
    }

    override fun clock(): Clock {
        return (state as ServiceHost).clock
    }

    override fun scheduler(): SchedulerService {
        val service = (state as ServiceHost).scheduler
        ServiceHost.e(service)
        return service
    }

    override fun l(): e_2 {
        return (state as ServiceHost).g
    }

    open fun stop() {
        val service = (state as ServiceHost).scheduler
        ServiceHost.e(service)
        service.stop()
    }

    open val transitions: TransitionsService
        get() {
            val service = (state as ServiceHost).transitions
            ServiceHost.b(service)
            return service
        }

    open val textDisplay: TextDisplayService
        get() {
            val service = (state as ServiceHost).textDisplay
            ServiceHost.b(service)
            return service
        }

    abstract fun release()

    abstract fun applyAd(nativeAdViewRefs: ad?)

    abstract fun getTemplateName(): String?

    abstract suspend fun fetchData(params: Any?): Any?

    open fun putCompatTemplate(extras: Bundle) {
        extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateName())
    }

    open fun createAdRequest(): d_2 {
        return Dd.a.a(state as J0_2)
    }

    // Fills the color and position arrays from the current settings
    open fun buildParams(): c_2 {
        val params = state as c_2
        // Mode 1 orders colors d, d, e, e with stops at 0, k, k+l and 1, while any other mode
        // mirrors them as e, d, d, e around the middle.
        val mode = params.f
        val colors = params.b
        if (mode != 1) {
            colors[0] = params.e
            colors[2] = params.d
            colors[1] = params.d
            colors[3] = params.e
        } else {
            colors[0] = params.d
            colors[1] = params.d
            colors[2] = params.e
            colors[3] = params.e
        }

        val positions = params.a
        if (mode != 1) {
            // With k = 0.5 and l = 0.2 this gives 0.15, 0.2495, 0.7505 and 0.85; the 0.001 offsets
            // keep the inner stops apart even when k is 0.
            positions[0] = max((1f - params.k - params.l) / 2f, 0f)
            positions[1] = max((1f - params.k - 0.001f) / 2f, 0f)
            positions[2] = min((params.k + 1f + 0.001f) / 2f, 1f)
            positions[3] = min((params.k + 1f + params.l) / 2f, 1f)
        } else {
            positions[0] = 0f
            // With k = 0.5 and l = 0.2 the stops are 0, 0.5, 0.7 and 1.
            positions[1] = min(params.k, 1f)
            positions[2] = min(params.k + params.l, 1f)
            positions[3] = 1f
        }

        return params
    }

    // Runs fetchData on the dispatcher; any failure but cancellation is returned as an error value
    open suspend fun requestWithRetry(params: Any?): TaggedValue? {
        return try {
            // The cast is inside the try, so a result that is not a TaggedValue also comes back as
            // an error value.
            withContext(state as CoroutineDispatcher) { fetchData(params) } as TaggedValue
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops when cancelled.
            if (e is CancellationException) throw e
            val message = e.message
            if (message != null) {
                AppUtils.logMessage("useCase", message)
            }
            // A failure becomes PrimaryTagged with code 1 and the exception message, or an empty
            // string when there is no message.
            PrimaryTagged(1, null, e.message ?: "")
        }
    }
}
