/*
 * Looks up Throwable.addSuppressed once through reflection and keeps it in a static field for Java
 * callers.
 */
package app.util.reflect

import java.lang.reflect.Method

object SuppressedReflection {

    /** Throwable.addSuppressed(Throwable), or null where it isn't available. */
    @JvmField
    val addSuppressedMethod: Method? = run {
        val methods = Throwable::class.java.methods
        var getSuppressed: Method? = null
        var addSuppressed: Method? = null
        for (m in methods) {
            when (m.name) {
                "getSuppressed" -> getSuppressed = m
                "addSuppressed" ->
                    if (m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java) {
                        addSuppressed = m
                    }
            }
            // Stops scanning once both methods are found; getSuppressed serves only this early
            // exit.
            if (getSuppressed != null && addSuppressed != null) break
        }
        addSuppressed
    }
}
