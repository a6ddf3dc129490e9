/*
 * Run as a Consumer over the entries, it throws NullPointerException at the first null and lets
 * every other entry pass.
 */
package app.billing

import java.util.function.Consumer

/** Rejects a null entry in the list of products of a purchase flow. */
class ParamsValidator : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (t == null) throw NullPointerException("ProductDetailsParams cannot be null.")
    }
}
