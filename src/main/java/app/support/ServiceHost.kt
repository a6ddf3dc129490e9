package app.support

import E4.e_2
import android.content.Context
import com.google.android.gms.common.util.Clock

/** The host that holds the shared services a component (BaseBuilder) reaches. */
class s0_2(
    @JvmField val b: Context,
    @JvmField val o: Clock,
    @JvmField val g: e_2,
    @JvmField val j: U_2,
    @JvmField val k: n0_2,
    @JvmField val i: d0_2,
    @JvmField val m: O1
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
