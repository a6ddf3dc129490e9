/*
 * The watcher's three callbacks are empty, so attaching it changes no text. In the factory's
 * companion, @Volatile makes a write to instance visible to every thread at once, and lock is a
 * plain object to synchronize on.
 */
package textwatch

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Watches an EditText's text for emoji to span. */
class SpanTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

/** The Editable factory of emoji-aware EditTexts; one instance per process. */
class WatcherEditableFactory : Editable.Factory() {
    companion object {
        @JvmField val lock = Any()
        @JvmField @Volatile var instance: WatcherEditableFactory? = null
        @JvmField var watcherClass: Class<*>? = null
    }
}
