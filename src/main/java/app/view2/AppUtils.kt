/*
 * Collects top-level helpers used across the app: connectivity and analytics checks, toasts and
 * app language, text-view baseline and line-height adjustments, index and range checks with
 * formatted messages, value coercion and duration conversion, and support for Div2View layouts and
 * actions. Most functions stand alone and share no state. A few build on one another:
 * getDirectionalRange uses isRtlLayout and the IntRange factory, and the range checks share
 * outOfBoundsMessage. The AppUtils object at the end exposes a subset as static calls for Java,
 * plus helpers for opening pages and filling containers.
 */
package app.view2

import android.content.Context
import android.content.Intent
import android.icu.text.DecimalFormatSymbols
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.InputType
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.os.LocaleListCompat
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.ads.Sb
import com.google.firebase.analytics.FirebaseAnalytics

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.Div

import java.io.File

import java.util.concurrent.Callable

import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import server.ServerConfigLoader
import app.ui.ServerStrength

fun Context.isNetworkConnected(): Boolean {
    // A missing or differently typed service yields false rather than an exception.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

    return try {
        // From Q on, the active network counts only if it has a cellular, Wi-Fi or Ethernet
        // transport. Older releases fall back to the deprecated NetworkInfo connected flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    } catch (e: Exception) {
        // Any exception from the connectivity queries is printed and reported as not connected.
        e.printStackTrace()
        false
    }
}


fun View.isRtlLayout(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

fun Context.logAnalyticsEvent(event: String) {
    val bundle = Bundle()
    // The bundle holds one entry whose key and value are both the event name.
    bundle.putString(event, event)
    FirebaseAnalytics.getInstance(this).logEvent(event, bundle)
}

// Logging is disabled; the arguments are ignored.
fun logMessage(tag: String, message: String) {
}

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The new step takes the sign of the receiver's step, so a positive argument keeps the direction.
 * The bounds are reused unchanged; for example (1..10).withStep(3) gives 1, 4, 7, 10.
 */
inline fun IntRange.withStep(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    val modifiedStep = if (this.step > 0) step else -step
    return IntProgression.fromClosedRange(first, last, modifiedStep)
}

fun ViewGroup.rebuildChildViews(
    divView: Div2View,
    list: List<g7.a_2>,
    divViewCreator: l8.a_2<F6.F_2>,
) {
    // Without a reusable list on the Div2View the container is left untouched, and its existing
    // children are not removed.
    val reusableList = divView.currentRebindReusableList ?: return

    removeAllViews()

    list.forEach { item ->
        val childView: View =
            reusableList.a(item.a) ?: divViewCreator.get().p(item.a, item.b)

        addView(childView)
    }
}

/**
 * Returns true only when the reusable list produced a non-null view, which has then been added to
 * this group. Otherwise nothing is added and false is returned.
 */
fun ViewGroup.tryAddReusableView(
    div2View: Div2View, div: Div,
) = div2View.currentRebindReusableList?.a(div)?.also { view -> addView(view) } != null


/**
 * Builds a half-open range as a closed one, so IntRange(2, 5) is 2..4. An end at Int.MIN_VALUE
 * would underflow on subtracting 1, so it maps to the empty range instead.
 */
inline fun IntRange(start: Int, endExclusive: Int): IntRange =
    if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else start .. (endExclusive - 1)

/**
 * Pairs with wrapActionModeCallback and returns the callback the library stored inside a wrapper,
 * or the argument itself when it is not wrapped.
 */
fun ActionMode.Callback?.unwrapCallback(): ActionMode.Callback? =
    TextViewCompat.unwrapCustomSelectionActionModeCallback(this)

fun FragmentActivity.vibrateTask() {
    val vibratorManager = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // Vibrate for 1 second (1000ms)
    vibratorManager.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE))
}

fun ActionMode.Callback?.wrapActionModeCallback(textView: TextView): ActionMode.Callback? {
    // Wrapping happens only on API 27 and below, for a non-null callback that is not already a
    // wrapper (unwrap returns it unchanged). This keeps a callback from being wrapped twice.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 &&
        this != null &&
        this === TextViewCompat.unwrapCustomSelectionActionModeCallback(this)
    ) {
        TextViewCompat.wrapCustomSelectionActionModeCallback(textView, this)
    } else {
        this // Return the original callback if conditions are not met
    }
}


/**
 * Returns the callable's result, so null means either that the callable returned null or that it
 * threw.
 */
fun <T> runWithLaxStrictMode(context: Context, callable: Callable<T>): T? {
    return try {
        // The thread's current policy is captured first so it can be put back whether the call
        // returns or throws.
        val oldPolicy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder(oldPolicy)
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build()
            )
            callable.call()
        } finally {
            // The finally block restores the old policy before the outer catch runs. The relaxed
            // disk-read and disk-write permissions therefore never outlive the call.
            StrictMode.setThreadPolicy(oldPolicy)
        }
    } catch (e: Throwable) {
        // Any Throwable, including Errors, is passed to these two calls and then turned into a
        // null result instead of being rethrown.
        p3.j_2.g("Unexpected exception.", e)
        Sb.a(context).c(
            "StrictModeUtil.runWithLaxStrictMode",
            e
        )
        null
    }
}

fun applyLanguage(currentLanguage: String) {
    Log.d("AppConnstatus", "applyLanguage: $currentLanguage")
    // The argument is a comma-separated list of BCP 47 tags such as "en" or "fr-CA". AppCompat
    // applies the resulting locales to the whole application, not just one activity.
    val appLocale = LocaleListCompat.forLanguageTags(currentLanguage)
    AppCompatDelegate.setApplicationLocales(appLocale)
}

suspend fun Context.loadServerConfig(): ServersListRemoteDto? {
    // The loader runs on the IO dispatcher, so the caller's thread is not blocked by the file
    // read. The result is returned to the caller's context.
    return withContext(Dispatchers.IO) {
        ServerConfigLoader(this@loadServerConfig, "server.json").load()
    }
}

// Maps a view's visibility to a state code; a fully transparent visible view counts as invisible
fun visibilityToCode(view: View): Int =
    when {
        // The alpha check comes first because a transparent VISIBLE view would otherwise match the
        // next branch. Such a view gets the same code as INVISIBLE.
        view.alpha == 0f && view.visibility == View.VISIBLE -> 4
        view.visibility == View.VISIBLE -> 2
        view.visibility == View.INVISIBLE -> 4
        view.visibility == View.GONE -> 3
        else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
    }

fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    // Stores the owner under the view-tree tag key that AndroidX uses to find the back-press
    // dispatcher owner from any view in the tree.
    setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}

fun applyFirstBaselineToTopHeight(textView: TextView, firstBaselineToTopHeight: Int) {
    // Negative heights throw IllegalArgumentException before anything is changed.
    Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // API 28+ has native support, so the manual padding below is skipped.
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
        return
    }
    val fontMetrics = textView.paint.fontMetricsInt
    // The top metric is used when font padding is included, otherwise the ascent. Both are
    // negative, measured upward from the baseline.
    val fontMetricsTop = if (textView.includeFontPadding) fontMetrics.top else fontMetrics.ascent
    // Padding is set only when it would be positive. For example, with a top of -20 a height of 30
    // gives a top padding of 10, while a height of 15 leaves the padding unchanged.
    if (firstBaselineToTopHeight > abs(fontMetricsTop)) {
        textView.setPadding(
            textView.paddingLeft,
            firstBaselineToTopHeight + fontMetricsTop,
            textView.paddingRight,
            textView.paddingBottom
        )
    }
}

fun applyLastBaselineToBottomHeight(textView: TextView, lastBaselineToBottomHeight: Int) {
    Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
    val fontMetrics = textView.paint.fontMetricsInt
    // Bottom and descent are positive distances below the baseline, so the padding is the
    // requested height minus that distance.
    val fontMetricsBottom = if (textView.includeFontPadding) fontMetrics.bottom else fontMetrics.descent
    // For example, with a bottom of 8 a height of 12 sets a bottom padding of 4. Heights of 8 or
    // less leave the existing padding as is.
    if (lastBaselineToBottomHeight > abs(fontMetricsBottom)) {
        textView.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            lastBaselineToBottomHeight - fontMetricsBottom
        )
    }
}

fun applyLineHeight(textView: TextView, lineHeight: Int) {
    Preconditions.checkArgumentNonnegative(lineHeight)
    // With a null argument this returns the font's recommended line spacing in pixels.
    val fontHeight = textView.paint.getFontMetricsInt(null)
    if (lineHeight != fontHeight) {
        // The difference becomes additive spacing with a multiplier of 1. For example, a line
        // height of 24 against a font height of 20 adds 4 pixels, and a smaller value gives
        // negative extra spacing.
        textView.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }
}


fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkElementIndex, index equal to size is accepted, because it marks the position
    // after the last element.
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
    }
}

fun checkRangeIndexes(start: Int, end: Int, size: Int) {
    // The message names the first bound that is wrong. With size 5, start 3 and end 2 report that
    // the end is less than the start, while start 6 reports the start index.
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start !in 0..size) outOfBoundsMessage(
                start,
                size,
                "start index"
            ) else if (end !in 0..size) outOfBoundsMessage(end, size, "end index") else String.format(
                "end index (%s) must not be less than start index (%s)",
                end,
                start
            )
        )
    }
}

inline fun Float.coerceAtMost(maximumValue: Float): Float {
    // NaN compares false with everything, so a NaN receiver is returned unchanged.
    return if (this > maximumValue) maximumValue else this
}
inline fun Float.coerceAtLeast(minimumValue: Float): Float {
    return if (this < minimumValue) minimumValue else this
}
// Preconditions
fun checkElementIndex(index: Int, size: Int) {
    // Valid indexes are 0 until size, so size itself is rejected.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            if (index >= 0) {
                // A negative size is reported as an IllegalArgumentException only for non-negative
                // indexes. A negative index is reported first regardless of size.
                if (size < 0) throw IllegalArgumentException("negative size: $size")
                String.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else String.format("%s (%s) must not be negative", "index", index)
        )
    }
}

// Preconditions
fun outOfBoundsMessage(index: Int, size: Int, desc: String): String = when {
    // A negative index is reported before the size is checked, so a bad index and a negative size
    // together give the index message.
    index < 0 -> String.format("%s (%s) must not be negative", desc, index)
    size < 0 -> throw IllegalArgumentException("negative size: $size")
    else -> String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
}

fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

fun Float.coerceInRange(minimumValue: Float, maximumValue: Float): Float {
    // An inverted range throws even when the value could be returned unchanged. For example,
    // 5.coerceInRange(0, 3) gives 3 and -1 gives 0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Int.coerceInRange(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

fun Long.coerceInRange(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

inline fun Double.toDuration(sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    val sourceValue = this
    // The factor is how many target units fit in one source unit; it truncates to 0 when the
    // target is coarser.
    val targetPerSource = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
    val result = when {
        // For example, 2.5 seconds to milliseconds has a factor of 1000, giving 2500.0.
        // Milliseconds to seconds has a factor of 0, so the value is instead divided by 1000, the
        // milliseconds per second.
        targetPerSource > 0 -> sourceValue * targetPerSource
        else -> sourceValue / (sourceUnit.toTimeUnit().convert(
            1,
            targetUnit.toTimeUnit()
        ))
    }
    return result
}

inline fun Long.toDuration(sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates and saturates at the Long limits. For example, 1500 milliseconds
    // becomes 1 second.
    return targetUnit.toTimeUnit().convert(this, sourceUnit.toTimeUnit())
}


fun deleteServerJson(context: Context) {
    // This is the app-specific external directory, and it can be null when shared storage is
    // unavailable.
    val directory = context.getExternalFilesDir(null)

    if (directory != null) {
        // The file name matches the one loadServerConfig passes to its loader.
        val file = File(directory, "server.json")

        if (file.exists()) {
            val deleted = file.delete()
            if (deleted) {
                Log.d("deleteJsonFile", "File deleted successfully: ${file.absolutePath}")
            } else {
                Log.e("deleteJsonFile", "Failed to delete the file: ${file.absolutePath}")
            }
        } else {
            Log.w("deleteJsonFile", "File does not exist: ${file.absolutePath}")
        }
    } else {
        Log.e("deleteJsonFile", "External files directory is null.")
    }
}

fun View?.findTopmostUnlaidOutView(): View? {
    // Walks from this view up through every View ancestor and keeps the outermost one that has
    // zero size or a pending layout request. Returns null when none qualifies, or when the
    // receiver is null.
    var candidate: View? = null
    var view: View? = this
    while (view != null) {
        if (!view.hasSize() || view.isLayoutRequested) {
            candidate = view
        }
        // The walk stops at the first parent that is not a View, such as the view root.
        view = when (val parent = view.parent) {
            is View -> parent
            else -> null
        }
    }
    return candidate
}

fun View.hasSize(): Boolean {
    // A view counts as sized if either dimension is positive, so a 0-by-100 view passes.
    return width > 0 || height > 0
}

fun View.findRequiredViewById(@IdRes id: Int): View {
    return findViewById<View>(id)
        ?: throw IllegalStateException("View with id [" + resources.getResourceName(id) + "] doesn't exist")
}

fun EditText.isInputTypeSet(): Boolean {
    return inputType != InputType.TYPE_NULL
}

fun Context.sendFeedbackEmail(deviceId: String?) {
    try {
        // ACTION_SENDTO with a bare mailto URI restricts the chooser to email apps. The device id
        // goes in the subject line.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, deviceId)
        }
        // The activity starts only when some app can handle the intent. Otherwise the call does
        // nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    } catch (e: Exception) {

    }
}

inline fun View.getDirectionalRange(startIndex: Int, count: Int): IntProgression {
    // In RTL the same indexes are visited in reverse. For example, startIndex 3 and count 2 give 4
    // downTo 3 in RTL and 3..4 in LTR; a count of 0 is empty either way.
    return if (isRtlLayout()) {
        val start = startIndex + count - 1
        start downTo startIndex
    } else {
        IntRange(startIndex, startIndex + count)
    }
}

// Last element of the progression from start towards end with the given step
fun alignEndToStep(start: Int, end: Int, step: Int): Int {
    when {
        step > 0 -> {
            // When the progression has no steps beyond start, end is returned unchanged.
            if (start >= end) return end

            // For example, start 0, end 10 and step 3 give a remainder of 1 and a result of 9, the
            // last of 0, 3, 6, 9.
            val remainder = (end.mod(step) - start.mod(step)).mod(step)
            return end - remainder
        }

        step < 0 -> {
            if (start <= end) return end

            // For example, start 10, end 0 and step -3 give a remainder of 1 and a result of 1,
            // the last of 10, 7, 4, 1.
            val remainder = (start.mod(-step) - end.mod(-step)).mod(-step)
            return end + remainder
        }

        else -> throw IllegalArgumentException("Step is zero.")
    }
}

fun pickRandomMessage(context: Context): String {
    val allDeviceIds = listOf(
        context.getString(R.string.iPhone),
        context.getString(R.string.iPad),
        context.getString(R.string.android),
        context.getString(R.string.pc),
        context.getString(R.string.laptop),
        context.getString(R.string.router),
        context.getString(R.string.wifi),
        context.getString(R.string.smart),
        context.getString(R.string.camera)
    )
    // The list always holds nine entries, so random() never meets an empty list.
    return allDeviceIds.random()
}

fun parseLoadQuality(log: String): ServerStrength {
    // The text after the first "load average:" marker is taken. Without the marker the result is
    // empty, and parsing falls through to the default.
    val afterLoad = log.split("load average:").getOrNull(1)?.trim().orEmpty()
    val parts = afterLoad.split(",").map { it.trim() }

    // [1,5,15] average over 5 mins
    val mediumLoad = parts.getOrNull(1)?.toDoubleOrNull()

    val cores = 2.0
    // The load is divided by a fixed core count of 2 and scaled to a percentage, so 1.20 gives 60.
    // A missing or non-numeric figure returns EXCELLENT.
    val loadPercent = (mediumLoad?.div(cores))?.times(100) ?: return ServerStrength.EXCELLENT

    return when {
        // 60 falls in the second band and maps to GOOD. Anything above 66 is POOR.
        loadPercent <= 33.0 -> ServerStrength.EXCELLENT
        loadPercent <= 66.0 -> ServerStrength.GOOD
        else -> ServerStrength.POOR
    }
}

fun TextView.createTextParams(): PrecomputedTextCompat.Params {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On API 28+ the view's own text metrics parameters are reused directly.
        PrecomputedTextCompat.Params(textMetricsParams)
    } else {
        // The paint is copied so that building the parameters does not share the view's live
        // TextPaint.
        val paint = TextPaint(this.paint)
        var textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR

        val breakStrategy = this.breakStrategy
        val hyphenationFrequency = this.hyphenationFrequency

        // Password fields are forced left-to-right whatever the layout direction.
        if (transformationMethod is PasswordTransformationMethod) {
            textDir = TextDirectionHeuristics.LTR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            val firstChar = DecimalFormatSymbols.getInstance(textLocale).digitStrings[0].codePointAt(0)
            textDir = when (Character.getDirectionality(firstChar)) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ->
                    TextDirectionHeuristics.RTL

                else -> TextDirectionHeuristics.LTR
            }
        } else {
            // DEFAULT and any unlisted value resolve through the layout direction, giving
            // first-strong with an RTL or LTR fallback.
            val defaultIsRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            textDir = when (textDirection) {
                View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
                View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
                View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
                View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
                View.TEXT_DIRECTION_FIRST_STRONG_LTR -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                else ->  // the default is DEFAULT. If the layout was rtl, then
                         // set the relevant TextDirectionHeuristic
                    if (defaultIsRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
            }

        }
        // Break strategy and hyphenation frequency are copied from the view so that precomputed
        // text lays out as the view itself would.
        PrecomputedTextCompat.Params.Builder(paint).setTextDirection(textDir).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
    }
}

fun handleDivAction(
    actionName: String?,
    divAction: J7.O3_2?,
    divContext: i6.B_2?,
    expressionResolver: x7.h_2?,
): Boolean {
    // Returns false unless there is an action and the context is a Div2View.
    if (divAction == null) return false
    if (divContext !is Div2View) return false

    when (divAction) {
        is J7.C3 -> {
            val url = divAction.b.c.a(expressionResolver).toString()
            divContext.div2Component.r()
            throw AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ")
        }
        else -> {
            val handlers = divContext.div2Component.f()
            // any() stops at the first handler that returns true, so later handlers do not see an
            // action that is already handled.
            val handled = handlers.a.any { it.a(actionName, divAction, divContext, expressionResolver) }
            if (handled) {
                return true
            }
            f7.a_2.a
            return false
        }
    }
}

/**
 * The helpers above as AppUtils.x(...) calls for Kotlin and Java callers.
 */
object AppUtils {
    /** Opens the terms page in a browser; without one the click does nothing. */
    @JvmStatic
    fun openTermsOfService(activity: android.app.Activity) = openPage(activity, "https://site.example/terms")

    @JvmStatic
    fun openPrivacyPolicy(activity: android.app.Activity) = openPage(activity, "https://site.example/privacy")

    private fun openPage(activity: android.app.Activity, url: String) {
        try {
            // Any exception from starting the activity is swallowed, so a bad or unhandled URL
            // leaves the screen unchanged.
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun showToast(context: Context, message: String?) = context.showToast(message)

    @JvmStatic
    fun logMessage(tag: String, message: String) = app.view2.logMessage(tag, message)

    /**
     * logEvent and logFirebaseEvent both forward to the same analytics helper and behave
     * identically.
     */
    @JvmStatic
    fun logEvent(context: Context, event: String) = context.logAnalyticsEvent(event)

    @JvmStatic
    fun logFirebaseEvent(context: Context, event: String) = context.logAnalyticsEvent(event)

    @JvmStatic
    suspend fun loadServerConfig(context: Context): ServersListRemoteDto? = context.loadServerConfig()

    @JvmStatic
    fun parseLoadQuality(log: String): ServerStrength = app.view2.parseLoadQuality(log)

    @JvmStatic
    fun applyLanguage(language: String) = app.view2.applyLanguage(language)

    /** Empties an ad container and makes it visible before an ad or placeholder goes in. */
    @JvmStatic
    fun prepareContainer(container: android.widget.FrameLayout, context: Context) {
        // Existing children are cleared before the container is made visible, so stale content
        // never shows.
        container.removeAllViews()
        container.visibility = android.view.View.VISIBLE
    }

    /** Replaces what container holds with the layout layoutId. */
    @JvmStatic
    fun inflateLayout(context: Context, container: android.view.ViewGroup?, layoutId: Int) {
        // A null container makes the call do nothing.
        container ?: return
        container.removeAllViews()
        // Inflating with attachToRoot false uses the container's layout params. The view is then
        // added exactly once by addView.
        container.addView(android.view.LayoutInflater.from(context).inflate(layoutId, container, false))
    }
}
