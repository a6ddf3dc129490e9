/*
 * Measures badge text whenever the text is set, so the drawer can centre it using the stored
 * half-sizes.
 */
package app.ui.badge

import android.graphics.Paint
import android.graphics.Rect
import app.ui.badge.style.BadgeConfig

/** The text of a TextBadgeDrawable and the paint it is drawn with; offsetX/offsetY are half its size. */
class TextPainter(val config: BadgeConfig) {
    val paint = Paint().apply {
        isAntiAlias = true
        textSize = config.height
    }
    var offsetX = 0f
        private set
    var offsetY = 0f
        private set
    var text: String? = null
        set(value) {
            // Both offsets are recomputed on every assignment. Null gives 0 for both, since the
            // bounds stay empty.
            field = value
            val textBounds = Rect()
            if (value != null) paint.getTextBounds(value, 0, value.length, textBounds)
            // The width comes from measureText and the height from the tight glyph bounds. For
            // example, text measuring 20 px wide and 14 px tall gives offsetX 10 and offsetY 7.
            offsetX = if (value == null) 0f else paint.measureText(value) / 2f
            offsetY = textBounds.height() / 2f
        }
}
