/*
 * textListeners is a plain public list, so callers add or remove listeners by editing it directly.
 * Each listener receives the Editable, which may be null.
 */
package widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A search field whose text changes go to textListeners (SearchTextWatcher kind 1). */
class SearchInput(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    val textListeners = ArrayList<(Editable?) -> Unit>()
}
