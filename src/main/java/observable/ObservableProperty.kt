/*
 * Serves as a base property delegate that holds one value. Reads return it. Each write first asks
 * beforeChange, which can veto the write by returning false and so leave the value and afterChange
 * untouched. Otherwise the new value is stored and afterChange receives the old and new values.
 * Subclasses must implement afterChange, and beforeChange accepts every write unless overridden.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) {

    open operator fun getValue(
        thisRef: Any?,
        property: KProperty<Any?>,
    ): Any? {
        return value
    }

    open operator fun setValue(
        thisRef: Any?,
        property: KProperty<Any?>,
        newValue: Any?,
    ) {
        val oldValue = value
        if (!beforeChange(property, oldValue, newValue)) return
        // The value is stored before afterChange runs, so that callback already sees the new value
        // through getValue.
        value = newValue
        afterChange(property, oldValue, newValue)
    }

    open fun beforeChange(
        property: KProperty<Any?>,
        oldValue: Any?,
        newValue: Any?,
    ): Boolean {
        return true
    }

    abstract fun afterChange(
        property: KProperty<Any?>,
        oldValue: Any?,
        newValue: Any?,
    )

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
