/*
 * observe wraps every observer in a kind-0 ClickHandler through ObserverAdapter, which forwards a
 * value only if it can clear the pending flag, so each value reaches a single observer.
 */
package app.tagged

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each set value to observers only once
class SingleEventLiveData : MutableLiveData<Any?>() {

    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val lambda = ClickHandler(this, 0, observer)
        super.observe(owner, ObserverAdapter(0, lambda))
    }

    override fun setValue(value: Any?) {
        // The flag is raised before super.setValue, so the dispatch that call starts finds it set.
        pending.set(true)
        super.setValue(value)
    }

}
