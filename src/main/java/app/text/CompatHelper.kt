/*
 * Implements several unrelated interface callbacks on one stateless object: storage corruption
 * handling, retry policy creation, stack trace trimming, menu view handling, preference summaries
 * and card shadow padding. The companion adds static helpers that build retry policies, parse
 * documents from a string or a file, and delete whole text spans around an editor's cursor. The
 * class has no fields, so its methods can be called in any order. The only mutable shared value is
 * the companion's instance field, which no member of this class assigns. fromFile goes through
 * parseString, and createRetryPolicyFromJson goes through createRetryPolicy.
 */
package app.text

import adevents.NativeAdEventListener
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.datastore.core.CorruptionException
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.ui3.CardHolder
import archive.zip.DocumentParser
import cards.CardElevationHandler
import com.google.android.gms.internal.ads.l1_2
import docs.Document
import docs.StringReader
import menu.Callback
import menu.ViewHandler
import org.json.JSONObject
import policy.RetryPolicy
import policy.RetryPolicyFactory
import prefs.SummaryProvider
import retry.BackoffConfig
import shape.RoundedBackground
import shape.ShadowPadding
import spans.TextSpan
import storage.CorruptionHandler
import app.support.StackTraceFilter
import java.io.File
import kotlin.math.ceil

class CompatHelper : CorruptionHandler,
    RetryPolicyFactory,
    StackTraceFilter,
    ViewHandler,
    SummaryProvider,
    CardElevationHandler {

    /**
     * Rethrows the same exception instead of returning replacement data, so a corrupted store
     * reaches whoever was reading it as a failure.
     */
    override fun handleCorruption(e: CorruptionException): Any {
        throw e
    }

    /**
     * State changes are ignored, and isEnabled reports false for every callback.
     */
    override fun onStateChanged(callback: Callback, closing: Boolean) {}

    override fun isEnabled(callback: Callback): Boolean {
        return false
    }

    /**
     * The JSON argument is not read, so the result is the same as calling createRetryPolicy with
     * this listener, with a fresh expiry time.
     */
    override fun createRetryPolicyFromJson(listener: NativeAdEventListener, json: JSONObject): RetryPolicy {
        return createRetryPolicy(listener)
    }

    /**
     * The cast is unconditional, so any preference that is not an EditTextPreference throws
     * ClassCastException. TextUtils.isEmpty treats both null and an empty string as empty, and
     * then the library's not-set string is shown. Any other text yields null.
     */
    override fun getSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text))
            editTextPreference.context.getString(androidx.preference.R.string.not_set) else null
    }

    /**
     * Collapses repeating blocks of frames, such as deep recursion, by remembering the last index
     * of each frame. When a frame reappears at distance d, and the d frames from here match the d
     * frames after its earlier occurrence, the block is a repeat. Consecutive repeats are kept
     * only until the block has been kept ten times. Example: fifteen identical frames X give ten
     * kept frames, while [A,B,A,B,C] is kept in full.
     */
    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastSeen: MutableMap<StackTraceElement, Int> = HashMap()
        // In the worst case every frame is kept, so the buffer is sized to the input.
        val buffer = arrayOfNulls<StackTraceElement>(elements.size)
        // Counts how many times the current block has been kept in a row; it is reset to 1
        // whenever a frame is kept on its own.
        var repeatCount = 1
        var size = 0
        var next: Int
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex: Int? = lastSeen[element]
            var repeated = false
            next = index
            if (previousIndex != null) {
                val distance = index - previousIndex
                // Keeps the comparison below, which reads up to index + distance - 1, inside the
                // array. A reappearance too close to the end is kept as a plain frame.
                if (index + distance <= elements.size) {
                    var offset = 0
                    while (true) {
                        if (offset >= distance) {
                            // The frames since the previous occurrence repeat; copy the run only while fewer than 10 were kept.
                            if (repeatCount < 10) {
                                System.arraycopy(elements, index, buffer, size, distance)
                                size += distance
                                repeatCount++
                            }
                            // Jumps to the last frame of the matched block, so the step below
                            // moves past the block whether or not it was copied.
                            next = distance - 1 + index
                            repeated = true
                            break
                        }
                        // A single mismatch means the frame merely recurs without a repeating
                        // block, so it is kept on its own.
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            break
                        }
                        offset++
                    }
                }
            }
            if (!repeated) {
                buffer[size] = elements[index]
                size++
                repeatCount = 1
            }
            // Only the first frame of a matched block is recorded, so the next repeat is detected
            // from this same frame at the same distance.
            lastSeen[element] = index
            index = next + 1
        }

        val trimmed = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(buffer, 0, trimmed, 0, size)
        // When no frame was dropped, the input array itself is returned rather than the copy.
        if (size < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return trimmed as Array<StackTraceElement>
        }
        return elements
    }

    /**
     * Syncs the rounded background with the card's elevation and padding flags, then sets the
     * holder's shadow padding. The background is updated and redrawn only when one of the three
     * values differs, so repeated calls with unchanged values do no drawing work. Both casts throw
     * if the holder uses another background or card type.
     */
    fun updateCardPadding(holder: CardHolder, elevation: Float) {
        val background = holder.background as RoundedBackground
        val materialCardView = holder.cardView as CardView
        val useCompatPadding = materialCardView.useCompatPadding
        val preventCornerOverlap = materialCardView.preventCornerOverlap
        if (elevation != background.elevation || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.elevation = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the shadow takes no space, so all four sides are set to zero and
        // the computation is skipped.
        if (!materialCardView.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
            return
        }

        // The background is read again after the update, so the padding uses the elevation just
        // stored.
        val current = holder.background as RoundedBackground
        val currentElevation = current.elevation
        val cornerRadius = current.cornerRadius

        // Rounding up means a fractional value such as 3.2 reserves 4 whole pixels. Left and right
        // share this value, as do top and bottom.
        val horizontalPadding = ceil(ShadowPadding.horizontal(currentElevation, cornerRadius, materialCardView.preventCornerOverlap).toDouble()).toInt()

        val verPadding = ceil(ShadowPadding.vertical(currentElevation, cornerRadius, materialCardView.preventCornerOverlap).toDouble()).toInt()

        holder.setShadowPadding(
            horizontalPadding,
            verPadding,
            horizontalPadding,
            verPadding
        )
    }

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Builds a new policy on each call, so each policy gets its own expiry one hour after the
         * moment it is created.
         */
        @JvmStatic
        fun createRetryPolicy(listener: NativeAdEventListener): RetryPolicy {
            val backoffConfig = BackoffConfig(8, 15)

            val l1Rule = l1_2(true, false, false)

            // One hour from now.
            val timestamp = System.currentTimeMillis() + 3600000

            return RetryPolicy(
                timestamp,
                backoffConfig,
                l1Rule,
                10.0,
                1.2,
                60
            )
        }

        /**
         * Writes the text into a StringReader and parses it, passing normalize through unchanged.
         */
        @JvmStatic
        fun parseString(s: String, normalize: Boolean): Document {
            return DocumentParser.parse(StringReader().apply {
                write(s)
            }, normalize)
        }

        /**
         * Reads the whole file into memory as UTF-8, Kotlin's default, and parses it without
         * normalization. Errors from reading the file propagate.
         */
        @JvmStatic
        fun fromFile(file: File): Document {
            return parseString(file.readText(), false)
        }

        /**
         * Deletes whole TextSpan spans that overlap the range an editor wants to delete around the
         * cursor, and returns true only when something was deleted. It returns false and leaves
         * the text untouched for null arguments, negative lengths, a missing cursor or a non-empty
         * selection. The lengths are counted in code points when inComposing is true and in chars
         * otherwise. The range is then widened to cover every span it overlaps.
         */
        @JvmStatic
        fun deleteSurroundingSpans(
            ic: InputConnection?,
            text: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inComposing: Boolean
        ): Boolean {
            if (text == null || ic == null) {
                return false
            }
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(text)
            val selectionEnd = Selection.getSelectionEnd(text)
            if (selectionStart == -1 ||
                selectionEnd == -1 ||
                selectionStart != selectionEnd
            ) {
                return false
            }

            var startDelete: Int
            var endDelete: Int

            if (inComposing) {
                // Count code points around the cursor; a broken surrogate pair gives -1.
                startDelete = -1
                var n = Math.max(beforeLength, 0)

                val textLen = text.length

                // Walks backwards one code point at a time, holding a low surrogate until its high
                // surrogate is seen. Example: in "a😀b" with the cursor at 3 and beforeLength 1,
                // the emoji's two chars count as one code point and startDelete becomes 1.
                if (selectionStart >= 0 && textLen >= selectionStart && n >= 0) {
                    var position = selectionStart
                    var lowSurrogate = false
                    while (true) {
                        if (n == 0) {
                            startDelete = position
                            break
                        }
                        position--
                        if (position < 0) {
                            // Reaching the start while still waiting for a high surrogate leaves
                            // startDelete at -1, so the call returns false.
                            if (!lowSurrogate) {
                                startDelete = 0
                            }
                            break
                        }
                        val currentCharStart = text[position]
                        if (lowSurrogate) {
                            if (!Character.isHighSurrogate(currentCharStart)) {
                                break
                            }
                            n--
                            lowSurrogate = false
                        } else if (!Character.isSurrogate(currentCharStart)) {
                            n--
                        } else if (Character.isHighSurrogate(currentCharStart)) {
                            break
                        } else {
                            lowSurrogate = true
                        }
                    }
                }

                endDelete = -1
                n = Math.max(afterLength, 0)

                val textLen2 = text.length

                // Mirrors the backward walk going forwards. A high surrogate is held until its low
                // surrogate follows. A stray low surrogate, or a high surrogate at the end of the
                // text, leaves endDelete at -1.
                if (selectionEnd >= 0 && textLen2 >= selectionEnd && n >= 0) {
                    var currentPos = selectionEnd
                    var highSurrogate = false
                    while (true) {
                        if (n == 0) {
                            endDelete = currentPos
                            break
                        }
                        if (currentPos >= textLen2) {
                            if (!highSurrogate) {
                                endDelete = textLen2
                            }
                            break
                        }
                        val currentCharEnd = text[currentPos]
                        if (highSurrogate) {
                            if (!Character.isLowSurrogate(currentCharEnd)) {
                                break
                            }
                            n--
                            currentPos++
                            highSurrogate = false
                        } else if (!Character.isSurrogate(currentCharEnd)) {
                            n--
                            currentPos++
                        } else if (Character.isLowSurrogate(currentCharEnd)) {
                            break
                        } else {
                            currentPos++
                            highSurrogate = true
                        }
                    }
                }

                if (startDelete == -1 || endDelete == -1) {
                    return false
                }
            } else {
                // Char counts are clamped to the text; for example, cursor 2 with beforeLength 5
                // starts the range at 0.
                startDelete = Math.max(selectionStart - beforeLength, 0)
                endDelete = Math.min(selectionEnd + afterLength, text.length)
            }

            val spans = text.getSpans(startDelete, endDelete, TextSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }

            var spanStart = startDelete
            var spanEnd = endDelete

            // Widens the range to the union of itself and every span, so deleting [5,6) inside a
            // span [2,6) removes [2,6).
            for (span in spans) {
                val spanStartPos = text.getSpanStart(span)
                val spanEndPos = text.getSpanEnd(span)
                spanStart = Math.min(spanStartPos, spanStart)
                spanEnd = Math.max(spanEndPos, spanEnd)
            }

            spanStart = Math.max(spanStart, 0)
            spanEnd = Math.min(spanEnd, text.length)

            // The delete is wrapped in a batch edit on the connection, so the editor sees it as
            // one change.
            ic.beginBatchEdit()
            text.delete(spanStart, spanEnd)
            ic.endBatchEdit()

            return true
        }
    }
}
