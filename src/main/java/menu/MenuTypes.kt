/*
 * Declares a menu alias and the callback pair through which menu opening and closing are reported.
 */
package menu

import android.view.Menu

/** The menu an action mode is created with. */
typealias MenuModel = Menu

/** A menu that can be opened and closed. */
interface Callback

/** Told when a menu opens or closes. */
interface ViewHandler {
    /**
     * closing is true when the menu closes and false when it opens.
     */
    fun onStateChanged(callback: Callback, closing: Boolean)

    fun isEnabled(callback: Callback): Boolean
}
