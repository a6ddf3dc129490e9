/*
 * Bundles the context, clock, scheduler and other shared services into one holder that builders
 * reach. The static e and b behave the same way: each throws IllegalStateException with "Component
 * not created" for a null service and returns normally otherwise. A caller can therefore check a
 * service before handing it out, and a missing one fails early with a clear message instead of a
 * later NullPointerException.
 */
package app.support

import E4.e_2
import android.content.Context
import com.google.android.gms.common.util.Clock

/** The host that holds the shared services a component (BaseBuilder) reaches. */
class ServiceHost(
    @JvmField val context: Context,
    @JvmField val clock: Clock,
    @JvmField val g: e_2,
    @JvmField val log: LogService,
    @JvmField val scheduler: SchedulerService,
    @JvmField val transitions: TransitionsService,
    @JvmField val textDisplay: TextDisplayService
) {
    companion object {
        /** Checks that a service the host hands out was created. */
        @JvmStatic
        fun e(service: Any?) {
            if (service == null) {
                throw IllegalStateException("Component not created")
            }
        }

        /** Checks that a service the host hands out was created. */
        @JvmStatic
        fun b(service: Any?) {
            if (service == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}
