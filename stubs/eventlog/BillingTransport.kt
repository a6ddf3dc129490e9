package eventlog

import com.google.android.gms.internal.play_billing.f2_2
import transport.Transport

/** The billing logger's transport; a disabled one drops every event. */
class BillingTransport(kind: Int) {
    @JvmField var transport: Any? = null
    @JvmField var disabled: Boolean = false

    fun log(event: f2_2) {
        if (disabled) return
        (transport as Transport?)?.send(event)
    }
}
