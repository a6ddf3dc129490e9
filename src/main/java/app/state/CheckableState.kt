/*
 * Lets a diffed item's state be marked as checked or unchecked.
 */
package app.state

/** A diffed item state that can be checked (SplitDiffCallback type 1). */
interface CheckableState {
    fun setChecked(checked: Boolean)
}
