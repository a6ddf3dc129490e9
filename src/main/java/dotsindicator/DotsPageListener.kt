/*
 * Holds a target and two integer slots whose meaning depends on the constructor used and the
 * method then called. Built with a DotsIndicator, onPageScrolled widens the dot being left and the
 * dot being approached in step with the scroll fraction, and blends their colours. It also resets
 * dots skipped since the last call, with the slots as the previous selected and next positions.
 * Built with a Context, the slots cache the Play services version code and the IID result. Built
 * with a View, onApplyWindowInsets adds the top inset to the base height and top padding that the
 * slots hold. Each method casts target to its own type, so calling it on an instance built for
 * another use throws ClassCastException.
 */
package dotsindicator

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.Log
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.setWidth
import com.google.android.gms.common.wrappers.Wrappers

/** Resizes and recolours the dots of a [DotsIndicator] while pages scroll. */
class DotsPageListener : OnApplyWindowInsetsListener {

    /**
     * Reads the styled attributes of the parser's current tag. Index 0 stores a resource id in
     * lastSelectedPosition. Index 1 stores one in lastNextPosition and, when that resource is a
     * layout, inflates it and clones its constraints into a new LayoutConstraints.
     */
    constructor(context: Context, xmlResourceParser: XmlResourceParser) {
        target = ArrayList<View>()
        lastNextPosition = -1

        // xmlResourceParser 의 현재 태그 + 그 안의 속성들을 읽기 위한 AttributeSet 래퍼 생성
        val xmlDoc = Xml.asAttributeSet(xmlResourceParser)

        // xml 로부터 읽은 모든 attribute 들을 임시하게 저장해둘 TypedArray.
        val ta: TypedArray = context.obtainStyledAttributes(xmlDoc, DotsIndicatorStyleable.state)

        val intRange = 0 until ta.indexCount
        for (i in intRange) {
            val attr = ta.getIndex(i)

            if (attr == 0) {
                lastSelectedPosition = ta.getResourceId(attr, lastSelectedPosition)
            } else if (attr == 1) {
                val resId = ta.getResourceId(attr, lastNextPosition)
                lastNextPosition = resId

                val resType: String = context.resources.getResourceTypeName(resId)
                context.resources.getResourceName(resId)

                if (("layout" == resType)) {
                    val layoutView: View = LayoutInflater.from(context).inflate(resId, null)
                    LayoutConstraints().cloneFrom(layoutView as ConstraintLayout)
                }
            }
        }

        // recycle must come after the loop, because the TypedArray cannot be read once recycled.
        ta.recycle()
    }

    /**
     * Cast by each method to the type it needs: a DotsIndicator, a Context or a View, depending on
     * the constructor used.
     */
    @JvmField
    val target: Any?

    /** the last (right-most) dot's that was "selected" in the page (ViewPager) */
    @JvmField
    var lastSelectedPosition = 0

    /** the position of the current neighbouring (right) dot */
    @JvmField
    var lastNextPosition = 0


    /**
     * @param target the [DotsIndicator] with the dots user interface
     */
    constructor(target: DotsIndicator) : super() {
        this.target = target
        // -1 marks that no scroll has been seen yet, so the first onPageScrolled skips the reset
        // loops.
        lastSelectedPosition = -1
        lastNextPosition = -1
    }

    constructor(lastSelectedPosition: Int, lastNextPosition: Int, target: PageListenerTarget) {
        this.lastSelectedPosition = lastSelectedPosition
        this.lastNextPosition = lastNextPosition
        this.target = target
    }

    constructor(context: Context) {
        lastNextPosition = 0
        target = context
    }

    constructor() {
        target = arrayOfNulls<DotsPageListener>(256)
        lastSelectedPosition = 0
        lastNextPosition = 0
    }

    constructor(lastSelectedPosition: Int, flags: Int) {
        target = null
        this.lastSelectedPosition = lastSelectedPosition
        // Only the low three bits are used; zero means 8
        val bits = flags and 7
        // For example, flags 13 gives 5 and flags 16 gives 8.
        lastNextPosition = if (bits == 0) 8 else bits
    }

    constructor(target: View, lastSelectedPosition: Int, lastNextPosition: Int) {
        this.lastSelectedPosition = lastSelectedPosition
        this.target = target
        this.lastNextPosition = lastNextPosition
    }

    /**
     * Resizes and recolours the dots for a scroll at [position] plus [positionOffset].
     */
    fun onPageScrolled(positionOffset: Float, position: Int) {
        // Note the parameter order, with the offset first; position 2 with offset 0.25 gives
        // pagePosition 2.25.
        var pagePosition = position + positionOffset

        val indicator = target as DotsIndicator
        val countFloat = (indicator.dots.size - 1).toFloat()
        // With 5 dots countFloat is 4; a pagePosition of exactly 4.0 becomes 3.9999, so selectedPosition is 3
        // and nextPosition 4 instead of 5, which would hit the return below.
        if (pagePosition == countFloat) {
            pagePosition = countFloat - 0.0001F // This may avoid some corner cases.
        }

        val selectedPosition = pagePosition.toInt()
        val nextPosition = selectedPosition + 1

        // Returns before touching any dot when the scroll is past the last dot or before the
        // first. With 5 dots, pagePosition 4.5 gives next 5, which exceeds 4.
        if (nextPosition > countFloat) return
        if (selectedPosition < 0) return

        val factor = 1f
        // t is the fraction within the page, for example 0.25 for 2.25.
        val t = pagePosition % factor

        val dotFrom = indicator.dots[selectedPosition] as ImageView
        val dotsSize = indicator.dotsSize
        // The width is (1 - t)·(j - 1)·dotsSize + dotsSize, so it equals j·dotsSize at t = 0 and
        // falls to dotsSize at t = 1. With dotsSize 10, j 3 and t 0.25, that is 0.75·20 + 10 = 25.
        val growthFrom = (factor - t) * ((indicator.j - factor) * indicator.dotsSize) + dotsSize
        dotFrom.setWidth(growthFrom.toInt())

        val dots = indicator.dots
        if (nextPosition >= 0 && nextPosition < dots.size) {
            val dotTo = dots[nextPosition] as ImageView
            val baseSize = indicator.dotsSize
            // This is the complement of the leaving dot's width, so the two widths always sum to
            // (j + 1)·dotsSize. With the numbers above it is 20·0.25 + 10 = 15.
            val growthTo = (indicator.j - factor) * indicator.dotsSize * t + baseSize
            dotTo.setWidth(growthTo.toInt())

            val from = dotFrom.background as DotsGradientDrawable
            val to = dotTo.background as DotsGradientDrawable

            // Move color (if changed)
            if (indicator.selectedDotColor != indicator.dotsColor) {

                val argbEvaluator = indicator.n
                // colorFrom moves from the selected colour to the normal one as t rises, and
                // colorTo moves the other way, so at t = 0.5 both dots show the same blend.
                val colorFrom = argbEvaluator.evaluate(t, indicator.selectedDotColor, indicator.dotsColor) as Int
                val colorTo = argbEvaluator.evaluate(t, indicator.dotsColor, indicator.selectedDotColor) as Int
                to.setColor(colorTo)

                // When k_2 is set, the leaving dot keeps the selected colour while
                // selectedPosition is at most pager!!.d(), and the !! throws if pager is null.
                if (indicator.k_2) {
                    if (selectedPosition <= indicator.pager!!.d()) {
                        from.setColor(indicator.selectedDotColor)
                    } else {
                        from.setColor(colorFrom)
                    }
                } else {
                    from.setColor(colorFrom)
                }

            }
        }
        indicator.invalidate()

        val lastPosition = lastSelectedPosition
        // Resets dots the scroll jumped past. Last selected 1 and selected now 4 resets dots 1, 2
        // and 3. When next falls below the previous next, that dot is reset, and so are the dots
        // from selectedPosition + 2 up to it.
        if (lastPosition != -1) {
            if (selectedPosition > lastPosition) {
                for (x in lastPosition until selectedPosition) {
                    updateDot(x)
                }
            }
            val previousNext = lastNextPosition
            if (nextPosition < previousNext) {
                updateDot(previousNext)

                for (x in selectedPosition + 2..lastNextPosition) {
                    updateDot(x)
                }
            }
        }

        // Stored for the comparisons on the next call.
        lastSelectedPosition = selectedPosition
        lastNextPosition = nextPosition

    }

    // Resets the dot at [i] to its normal size
    fun updateDot(i: Int) {
        val indicator = target as DotsIndicator
        (indicator.dots[i] as View).setWidth(indicator.dotsSize.toInt())
        indicator.b(i)
    }

    // The version code is cached in lastSelectedPosition
    @Synchronized
    fun getGooglePlayVersion(): Int {
        // 0 means not fetched yet, and a missing package leaves it 0, so the lookup runs again on
        // each call; @Synchronized keeps concurrent callers from running it at once.
        if (lastSelectedPosition == 0) {
            var packageInfo: PackageInfo?
            try {
                // getPackageInfo throws NameNotFoundException when Play services is not installed;
                // that case is logged and treated as null.
                packageInfo = Wrappers.packageManager(target as Context).getPackageInfo("com.google.android.gms", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("Metadata", "Failed to find package " + e.toString())
                packageInfo = null
            }
            if (packageInfo != null) lastSelectedPosition = packageInfo.versionCode
        }
        return lastSelectedPosition
    }

    // The result is cached in lastNextPosition
    @Synchronized
    fun getIidVersion(): Int {
        val localVersion = lastNextPosition
        // A nonzero value is the cached result; a denied permission returns 0 without caching, so
        // that check repeats on later calls.
        if (localVersion != 0) return localVersion

        val context = target as Context
        val packageManager = context.packageManager

        // Play services must hold the C2DM send permission
        if (context.packageManager
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == PackageManager.PERMISSION_DENIED) {
            Log.e("Metadata", "Google Play services missing or without correct permission.")
            return 0
        }
        val iidIntent = Intent("com.google.iid.TOKEN_REQUEST")
        iidIntent.setPackage("com.google.android.gms")
        val iidReceivers = packageManager.queryBroadcastReceivers(iidIntent, 0)

        // Both outcomes cache and return 2, and only the warning log differs between them.
        if (iidReceivers != null && iidReceivers.isNotEmpty()) {
            lastNextPosition = 2
            return lastNextPosition
        }
        Log.w(
            "Metadata",
            "Failed to resolve IID implementation package, falling back"
        )
        lastNextPosition = 2
        return lastNextPosition
    }

    /**
     * Adds the top system bar inset to the view's height (when set) and to its top padding.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top edge of the returned insets is used.
        val padding = windowInsets.getInsets(7).top
        // lastSelectedPosition is the base height, and a negative value leaves the height alone.
        // For example, base 56 with inset 24 gives a height of 80.
        if (lastSelectedPosition >= 0) {
            target as View
            target.layoutParams.height = lastSelectedPosition + padding
            // Reassigning layoutParams makes the view request a new layout, so the changed height
            // takes effect.
            target.layoutParams = target.layoutParams
        }
        target as View
        // Padding is lastNextPosition plus the inset rather than current padding plus the inset,
        // so repeated inset dispatches do not stack.
        target.setPadding(target.paddingLeft, lastNextPosition + padding, target.paddingRight, target.paddingBottom)
        // The insets are returned unchanged.
        return windowInsets
    }


}
