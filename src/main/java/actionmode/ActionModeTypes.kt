/*
 * Aliases letting other code name AppCompat's ActionMode and its Callback directly.
 */
package actionmode

import androidx.appcompat.view.ActionMode

// AppCompat's action mode (served) under the names the merged classes use.

typealias ActionModeHandle = ActionMode
typealias MenuCallback = ActionMode.Callback
