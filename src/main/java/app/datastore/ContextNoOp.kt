/*
 * A shared Context function that ignores its argument and always returns an empty list.
 */
package app.datastore

import android.content.Context

class ContextNoOp : Function1<Context, List<Any>> {
    override fun invoke(context: Context): List<Any> = emptyList()

    companion object {
        @JvmField
        val instance: ContextNoOp = ContextNoOp()
    }
}
