/*
 * Draws one line of badge text centred in the drawable's bounds, shifted by the painter's offsets
 * and then by the config's offsets; nothing is drawn when the painter has no text.
 */
package app.ui.badge

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.ui.badge.style.BadgeConfig
import kotlin.math.abs

class TextBadgeDrawable(private val config: BadgeConfig) : Drawable() {
    private val textPainter = TextPainter(config)
    private val bounds: RectF = RectF()

    override fun draw(canvas: Canvas) {
        // Copies the current bounds into the reused RectF, which getIntrinsicWidth also reads, so
        // that width stays zero until the first draw.
        val bounds = bounds.apply { set(getBounds()) }

        val centerX = bounds.centerX()
        val centerY = bounds.centerY()

        // Draw the text in the middle of the badge
        val x = centerX - textPainter.offsetX + textPainter.config.offsetX
        val y = centerY + textPainter.offsetY + textPainter.config.offsetY

        textPainter.text?.let { text ->
            canvas.drawText(text, x, y, textPainter.paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // Not supported.
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Not supported.
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Example: a config offsetX of -3 with a last-drawn width of 40 gives 43.
     */
    override fun getIntrinsicWidth() = (abs(config.offsetX) + bounds.width()).toInt()

    override fun getIntrinsicHeight() =
        (abs(config.offsetY) + config.height).toInt()
}
