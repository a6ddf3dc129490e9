/*
 * Draws a stroked circle whose opacity follows alphaFraction.
 */
package app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A ring that fades out as AnimatorUpdater's default kind lowers alphaFraction from 1 to 0. */
class ProgressRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var alphaFraction = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 4 dp, converted to pixels by the screen density.
        strokeWidth = 4f * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, alphaFraction 0.5 gives alpha 127. Changing alphaFraction does not redraw
        // the view until something invalidates it.
        paint.alpha = (255 * alphaFraction).toInt()
        // Subtracting the stroke width keeps the whole stroke inside the smaller side. A 100 px
        // view with an 8 px stroke gives radius 46, so the stroke reaches 50.
        val radius = (minOf(width, height) - paint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
