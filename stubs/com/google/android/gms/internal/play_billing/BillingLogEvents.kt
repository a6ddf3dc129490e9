package com.google.android.gms.internal.play_billing

import android.util.Log

// Stand-ins for Play Billing's internal log messages (billing is not served).

/** A billing-flow log event. */
class O1

/** A billing-flow log event. */
class Q1_2

/** A billing-flow log event. */
class U1_2

/** A billing-flow log event. */
class i2_2

/** A billing-flow log event. */
class j2_2

/** The client info sent with each billing log event. */
class Y1_2

/** A billing log message: the client info and one event. v() gives its builder. */
class f2_2 {
    @JvmField var clientInfo: Y1_2? = null
    @JvmField var event: Any? = null

    /** c = the message being built; e sets the client info, b returns the message. */
    class Builder {
        @JvmField var c: Any? = f2_2()

        fun e(info: Y1_2): Builder {
            (c as f2_2).clientInfo = info
            return this
        }

        fun d(): Builder = this

        fun b(): Any? = c
    }

    companion object {
        @JvmStatic fun v(): Builder = Builder()
        @JvmStatic fun p(message: f2_2, event: O1) { message.event = event }
        @JvmStatic fun q(message: f2_2, event: Q1_2) { message.event = event }
        @JvmStatic fun r(message: f2_2, event: U1_2) { message.event = event }
        @JvmStatic fun t(message: f2_2, event: i2_2) { message.event = event }
        @JvmStatic fun u(message: f2_2, event: j2_2) { message.event = event }
    }
}

/** Billing's internal logger. */
object o0_2 {
    @JvmStatic
    fun h(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }
}
