/*
 * For each glyph found, a processor's applySpan gets the glyph's range in the text and its info,
 * and getResult yields the output once processing ends. SpanBuilder passes span placement straight
 * to its Spannable, with start, end and flags unchanged.
 */
package spans

import android.text.Spannable

/** An emoji glyph found in text; flag bit 4 means it is drawn by the system font. */
class GlyphInfo(@JvmField val flags: Int)

/** The span an emoji glyph is drawn with. */
class TextSpan(@JvmField val glyphInfo: GlyphInfo)

/** Wraps text that gets emoji spans. */
class SpanBuilder(@JvmField val spannable: Spannable) {
    fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        spannable.setSpan(what, start, end, flags)
    }
}

/** Told of each emoji glyph while text is processed; getResult gives the spanned text. */
interface SpanProcessor {
    fun applySpan(charSequence: CharSequence, start: Int, end: Int, glyphInfo: GlyphInfo): Boolean

    fun getResult(): Any?
}
