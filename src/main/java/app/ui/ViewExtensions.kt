/*
 * Kotlin extensions for view visibility, fades, scaling, gradient and two-size text, HTML-coloured
 * labels and Glide flag images, plus shared maps and a ViewExtensions object exposing them as
 * static calls. Fades pass their final visibility to VisibilityAnimatorListener, which applies it
 * when the animation ends.
 */
package app.ui

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat
import com.app.superFastVpnLite.R
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * The listener ignores its own argument and passes the receiver view to action.
 */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener {
        action(this)
    }
}


/**
 * Lowercases with Locale.US so the file name does not change with the device locale.
 */
fun flagUrl(country: String?): String {
    val countryCode = country?.lowercase(Locale.US)
    return "https://flagpedia.net/data/flags/normal/${countryCode}.png"
}

fun View.hide() { visibility = View.GONE }
fun View.show() { visibility = View.VISIBLE }
fun View.makeInvisible() { visibility = View.INVISIBLE }
fun View.setVisibleOrGone(shouldShow: Boolean) { visibility = if (shouldShow) View.VISIBLE else View.GONE }

// 1. Fade In (optional duration, default 1000ms)
fun View.fadeIn(duration: Long = 1000) {
    // Starting from alpha 0 and VISIBLE makes the view fade up from transparent even if it was
    // gone; listener mode 0 leaves it VISIBLE.
    this.alpha = 0f
    this.visibility = View.VISIBLE
    this.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(VisibilityAnimatorListener(this, null, 0))
}

// 2. Fade Out (optional duration, default 500ms)
fun View.fadeOut(duration: Long = 500) {
    // Alpha stays at 0 after this, so a later show() leaves the view transparent, while fadeIn
    // resets alpha first. Mode 1 sets GONE at the end, and mode 2 in fadeOutQuick sets INVISIBLE.
    this.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(VisibilityAnimatorListener(this, null, 1))
}

// 3. Quick Fade Out, leaves the view invisible
fun View.fadeOutQuick() {
    this.animate()
        .alpha(0f)
        .setDuration(500)
        .setListener(VisibilityAnimatorListener(this, null, 2))
}

// 4. Scale Down animation
fun View.animateScaleDown() {
    // ClickAction(this, 0) runs only once the 80 ms shrink completes, not if it is cancelled.
    this.animate()
        .scaleX(0.85f)
        .scaleY(0.85f)
        .setDuration(80)
        .withEndAction(ClickAction(this, 0))
        .start()
}

/**
 * Shared plain LinkedHashMaps, without synchronization, that keep insertion order; cacheA and
 * cacheB are exposed to Java as lockedButtons and buttonCounters.
 */
val cacheA = linkedMapOf<Any, Any>()
val cacheB = linkedMapOf<Any, Any>()
val cacheC = linkedMapOf<Any, Any>()
val cacheD = linkedMapOf<Any, Any>()

fun TextView.applyGradient(colorStart: Int, colorEnd: Int) {
    // Measured once from the current text, so later text changes keep the old gradient. With width
    // 200 and size 40 it runs from (0,0) to (200,40), and CLAMP repeats the end colours beyond
    // that.
    val textWidth = this.paint.measureText(this.text.toString())
    val textHeight = this.textSize

    val shader = LinearGradient(
        0f, 0f, textWidth, textHeight,
        colorStart, colorEnd,
        Shader.TileMode.CLAMP
    )
    this.paint.shader = shader
}

fun ImageView.loadFlag(country: String?, context: Context?) {
    // A null context loads nothing and leaves the image as it is; otherwise the placeholder shows
    // until Glide delivers the circle-cropped flag.
    context?.let {
        Glide.with(it)
            .load(flagUrl(country?.lowercase(Locale.US)))
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(this)
    }
}

fun buildColoredText(
    color1: Int?,
    text1: String?,
    color2: Int?,
    text2: String?
): Spanned {
    val html = "<font color=$color1>$text1 </font>" +
            "<font color=$color2> $text2</font>"
    return HtmlCompat.fromHtml(html, 0)
}

fun buildUploadDownloadText(
    stringDown: String,
    stringUp: String
): Spanned {
    // Upload shows stringUp first even though stringDown is the first parameter, so swapping the
    // arguments swaps the labels.
    val html = "<font color=\"#000000\">Upload:</font> " +
            "<font color=\"#2DBB90\">$stringUp</font> | " +
            "<font color=\"#000000\">Download:</font> " +
            "<font color=\"#2DBB90\">$stringDown</font>"
    return HtmlCompat.fromHtml(html, 0)
}

fun AppCompatButton.setTwoLineText(fullText: String) {
    val parts = fullText.split("\n")
    // Only text with exactly one newline gets the two sizes; no newline or several fall back to
    // plain text. For "Connect\nFast" the 17dp span covers 0..7 and the 11dp span covers 7..12,
    // newline included.
    if (parts.size == 2) {
        val spannable = SpannableString(fullText)
        val firstLineLength = parts[0].length

        // First line: BIG
        spannable.setSpan(
            AbsoluteSizeSpan(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    17f,
                    this.resources.displayMetrics
                ).toInt()
            ),
            0, firstLineLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Second line: small
        spannable.setSpan(
            AbsoluteSizeSpan(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    11f,
                    this.resources.displayMetrics
                ).toInt()
            ),
            firstLineLength, fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.text = spannable
    } else {
        this.text = fullText // fallback
    }
}

/**
 * The helpers above as ViewExtensions.x(...) calls, the view passed last.
 */
object ViewExtensions {
    /** Click-spam lock: a button id is locked (true) and its click count, cleared when the lock ends. */
    @JvmField
    val lockedButtons = cacheA

    @JvmField
    val buttonCounters = cacheB

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun makeInvisible(view: View) = view.makeInvisible()

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /**
     * Same as setVisibleOrGone; buildSpannedText likewise repeats buildColoredText.
     */
    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    @JvmStatic
    fun animateScaleDown(view: View) = view.animateScaleDown()

    /** Section headers: bold. */
    @JvmStatic
    fun applyHeaderStyle(textView: TextView) = textView.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)

    @JvmStatic
    fun setOnClick(action: (View) -> Unit, view: View) = view.setOnClick(action)

    @JvmStatic
    fun fadeIn(view: View) = view.fadeIn()

    @JvmStatic
    fun fadeOut(view: View) = view.fadeOut()

    @JvmStatic
    fun buildColoredText(color1: Int?, text1: String?, color2: Int?, text2: String?): Spanned =
        app.ui.buildColoredText(color1, text1, color2, text2)

    @JvmStatic
    fun buildSpannedText(color1: Int?, text1: String?, color2: Int?, text2: String?): Spanned =
        app.ui.buildColoredText(color1, text1, color2, text2)

    @JvmStatic
    fun loadFlag(imageView: ImageView, country: String?, context: Context?) = imageView.loadFlag(country, context)
}
