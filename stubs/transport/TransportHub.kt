package transport

import android.content.Context
import transform.ProtoTransformer
import transportencoding.EventEncoding

/** Datatransport's runtime (not served): initialize once, then get a factory per destination. */
class TransportHub private constructor() {
    fun newFactory(destination: Any?): TransportFactory = TransportFactory(destination)

    companion object {
        @Volatile private var instance: TransportHub? = null

        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) instance = TransportHub()
        }

        @JvmStatic
        fun getInstance(): TransportHub = instance ?: throw IllegalStateException("Not initialized!")
    }
}

/** Gives the transports of one destination. */
class TransportFactory(@JvmField val destination: Any?) {
    fun getTransport(name: String, encoding: EventEncoding, transformer: ProtoTransformer): Transport = Transport(name)
}

/** A named event transport; without the datatransport backend the events go nowhere. */
class Transport(@JvmField val name: String) {
    fun send(event: Any?) {}
}
