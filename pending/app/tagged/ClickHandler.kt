// Placeholder until src/main/java/app/tagged/ClickHandler.kt comes into the build; it holds only what the files in the build reach.
package app.tagged

import androidx.lifecycle.Observer

class ClickHandler(
    val target: Any,
    val kind: Int,
    val extra: Any,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Kind 0 (SingleEventLiveData), as in the real file: only the first observer to see a newly
        // set value forwards it.
        if (kind == 0 && (target as SingleEventLiveData).pending.compareAndSet(true, false)) {
            @Suppress("UNCHECKED_CAST")
            (extra as Observer<Any?>).onChanged(p1)
        }
        return Unit
    }
}
