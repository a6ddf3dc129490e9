/*
 * A single-method interface, so a lambda can stand in for it.
 */
package app.contract

/** Dispatches a back press to its callbacks. */
fun interface BackDispatcher {
    fun onBackPressed()
}
