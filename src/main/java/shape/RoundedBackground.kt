/*
 * Draws a card's filled rounded rectangle inside a float copy of its bounds. When compat padding
 * is on, each side of that copy is shrunk by the shadow padding that ShadowPadding computes. The
 * copy is refreshed only in onBoundsChange or an explicit updateBounds call. So changing
 * elevation, cornerRadius or the flags afterwards takes effect only after updateBounds runs again.
 */
package shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.cos

/** A card's rounded background; elevation is the shadow size its bounds are inset by. */
class RoundedBackground(color: Int, @JvmField var cornerRadius: Float) : Drawable() {
    @JvmField var elevation: Float = 0f
    @JvmField var useCompatPadding: Boolean = false
    @JvmField var preventCornerOverlap: Boolean = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val boundsF = RectF()

    fun updateBounds(bounds: Rect?) {
        // A null argument falls back to the drawable's current bounds.
        val b = bounds ?: getBounds()
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        if (useCompatPadding) {
            // Example with elevation 4, corner radius 8 and corner overlap prevention on: vertical
            // = 6 + 0.293 × 8 ≈ 8.34 and horizontal ≈ 6.34. A 200×100 bounds shrinks to about
            // 187.3×83.3, because both sides of each axis are inset. With prevention off the
            // padding is 6 and 4.
            val vertical = ShadowPadding.vertical(elevation, cornerRadius, preventCornerOverlap)
            val horizontal = ShadowPadding.horizontal(elevation, cornerRadius, preventCornerOverlap)
            boundsF.inset(horizontal, vertical)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}

/** The padding a card's shadow needs (CardView's RoundRectDrawableWithShadow). */
object ShadowPadding {
    /**
     * cos 45° ≈ 0.7071, and (1 − that) × radius is how far a corner's arc lies in from the
     * bounding corner along each axis.
     */
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun vertical(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f

    @JvmStatic
    fun horizontal(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize
}
