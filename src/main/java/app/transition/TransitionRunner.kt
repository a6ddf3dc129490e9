/*
 * A single-method callback that ends a transition and can be written as a lambda.
 */
package app.transition

fun interface TransitionRunner {
    fun finish()
}
