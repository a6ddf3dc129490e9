/*
 * Collects native ad loading together with static helpers for ad-view signal JSON, packed
 * durations, dialog fragments, theme colors and views. loadNativeAd checks connectivity, remote
 * flags and AdState, picks AdMob or Yandex and one of four styles, shows any cached ad in the
 * placeholder container, then starts a new request whose listener objects handle display and
 * fallback. The build*Signals methods walk an ad view and its ancestors into JSONObjects, sharing
 * rectToJson and toLayoutTypeCode. The duration helpers pack a value into one Long whose lowest
 * bit marks nanoseconds (0) or milliseconds (1), and parseIsoDuration is built on them.
 */
package app.nativeads

import app.ads.AdListHolder
import adloading.AdMobNativeAdListener
import app.nativead.NativeAdDisplayListener
import app.nativead.YandexNativeAdListener
import app.nativead.YandexSmallNativeAdListener
import app.nativead.NativeAdBinder
import adloading.PlaceholderTask
import adloading.SmallAdCallback
import app.ads.AdState
import app.dispatch.NativeAdHandler
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EdgeEffect
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.GoogleAdTextHolder
import app.ads.AdCallback
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.Fs
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Tv
import com.google.android.gms.internal.ads.ew
import com.google.android.gms.internal.ads.fw
import com.google.android.gms.internal.ads.s7
import com.google.android.gms.internal.ads.vs
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import app.ui.InternetCheckDialog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.view2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.material.resources.MaterialAttributes
import kotlinx.coroutines.SupervisorJob
import okhttp3.TlsVersion
import kotlin.math.roundToLong
import kotlin.properties.ReadOnlyProperty
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

abstract class NativeAdHelper {

    abstract fun accept(values: Set<*>)

    companion object {
        // Parses an optionally signed decimal Long. When more than 16 characters follow the sign
        // and all are digits, it returns Long.MIN_VALUE for a leading '-' and Long.MAX_VALUE
        // otherwise, without calling parseLong; e.g. "-123456789012345678901" gives
        // Long.MIN_VALUE. Any other string, including a long one with a letter or dot, goes to
        // Long.parseLong, so bad input throws NumberFormatException; an empty string also throws
        // there.
        @JvmStatic
        fun parseLongSaturated(s: String): Long {
            val length = s.length
            val startIndex = if (length > 0 && "+-".contains(s[0])) 1 else 0
            if (length - startIndex > 16) {
                for (i in startIndex..s.lastIndex) {
                    val c = s[i]
                    // Characters from '0' up to, but not including, ':' are exactly the ASCII
                    // digits, so this is a non-digit test.
                    if ('0' > c || c >= ':') {
                        return java.lang.Long.parseLong(if (s.startsWith("+", false)) s.drop(1) else s)
                    }
                }
                // Only digits and too long for a Long: saturate
                return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            return java.lang.Long.parseLong(if (s.startsWith("+", false)) s.drop(1) else s)
        }

        // Returns a property delegate for a Preferences DataStore stored under name, with no
        // migrations and parent as the corruption handler (null means none). The store's scope
        // runs on Dispatchers.IO with a SupervisorJob, so one failed child job does not cancel the
        // others. Each call builds a new delegate and scope; the result is meant to back one
        // top-level property per name, since two active DataStores for the same file in one
        // process make DataStore throw.
        @JvmStatic
        fun createNamedScope(name: String, parent: ReplaceFileCorruptionHandler<Preferences>? = null): ReadOnlyProperty<Context, DataStore<Preferences>> {
            val produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() }
            val dispatcher = Dispatchers.IO
            val job = SupervisorJob()
            val scope = CoroutineScope(dispatcher + job)
            return preferencesDataStore(name, parent, produceMigrations, scope)
        }

        // Starts at most one native ad request and returns at once; success, failure and fallback
        // are left to the listener objects built here, which receive both callbacks, the layout,
        // the secondary unit id and the screen name. Nothing is loaded, and no callback fires,
        // when hasNoAds is true, every screen flag is off, AdState.canLoadAds is false or
        // nativeStyle is not one of the four known strings. Every call builds a new loader, so
        // calling again starts another request rather than reusing one.
        @JvmStatic
        fun loadNativeAd(activity: AppCompatActivity, smallAdBinding: GoogleAdTextHolder, nativeStyle: String, useYandex: Boolean, hasNoAds: Boolean, layout: FrameLayout?, fallbackListener: AdCallback?, listener: AdCallback?) {
            // The current native ad (AdState.currentNativeAd) is destroyed first, even when no
            // native ad is loaded afterwards.
            val currentAd = AdState.currentNativeAd
            if (currentAd != null) {
                currentAd.destroy()
            }
            val ads = AdListHolder.items
            // The service is looked up by the literal "connectivity", the value of
            // Context.CONNECTIVITY_SERVICE.
            val cm = activity.getSystemService("connectivity") as ConnectivityManager

            // With no active network or no capabilities, the method returns without loading and
            // without calling either listener.
            val nw = cm.activeNetwork ?: return
            val nc = cm.getNetworkCapabilities(nw) ?: return
            // Any other transport counts as offline here.
            val connected = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

            if (connected) {
                // Loading proceeds if any one of the four screen flags is on; the flags are not
                // matched to the calling screen, so a screen whose own flag is off still loads
                // while another flag is on.
                val hasLoadNative = AdState.isFlagEnabled("should_show_home_screen_native") ||
                        AdState.isFlagEnabled("should_show_exist_dialog_native") ||
                        AdState.isFlagEnabled("should_show_language_screen_native") ||
                        AdState.isFlagEnabled("should_show_split_screen_native")

                // hasNoAds true also ends the method here, after the earlier destroy of the
                // current ad.
                if (hasLoadNative && !hasNoAds) {
                    val nativeAdUnitId: String
                    val secondaryAdUnitId: String
                    // useYandex selects the NativeAdLoader path for every style except "native
                    // custom", which always uses the builder path.
                    if (useYandex) {
                        // Only nativeAdUnitId is requested in this method; secondaryAdUnitId is
                        // just handed on to the listeners.
                        nativeAdUnitId = "YOUR_YANDEX_NATIVE_AD_UNIT_ID"
                        secondaryAdUnitId = "YOUR_YANDEX_SECONDARY_AD_UNIT_ID"
                    } else {
                        nativeAdUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID"
                        secondaryAdUnitId = "YOUR_ADMOB_SECONDARY_AD_UNIT_ID"
                    }

                    // nativeStyle must exactly match one of the four style strings; any other value
                    // loads nothing.
                    val isLargeStyle = nativeStyle == "native large"
                    // flAdPlaceHolder must be a FrameLayout, or this cast throws
                    // ClassCastException before any request; every style renders into this
                    // container.
                    val adContainer = smallAdBinding.flAdPlaceHolder as FrameLayout

                    if (isLargeStyle) {
                        // The activity's localClassName is passed to the listeners as the screen
                        // name.
                        val screenName = activity.localClassName
                        // Each style checks AdState.canLoadAds itself; when it is false nothing is
                        // shown or requested for that call.
                        if (AdState.canLoadAds) {
                            if (useYandex) {
                                val nativeAdLoader = NativeAdLoader(activity)
                                nativeAdLoader.setNativeAdLoadListener(YandexNativeAdListener(activity, listener, adContainer, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener))
                                nativeAdLoader.loadAd(NativeAdRequestConfiguration.Builder(nativeAdUnitId).build())
                            } else {
                                // A previously loaded Google ad held in AdState is shown in the
                                // container straight away, so the slot is filled while the new
                                // request runs; with none cached the container is left as is until
                                // the listener gets a fresh ad.
                                val nativeAd = AdState.googleNativeAd
                                if (nativeAd != null) {
                                    NativeAdBinder.inflateGoogleAd(activity, adContainer, nativeAd)
                                }

                                val builder = AdLoader.Builder(activity, nativeAdUnitId)
                                // The third NativeAdDisplayListener argument and the last
                                // AdMobNativeAdListener argument differ per style: large 2/2, extra
                                // small 0/1, custom 1/0. Keep each pair with its style.
                                builder.forNativeAd(NativeAdDisplayListener(activity, adContainer, 2))
                                // Video starts muted
                                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
                                builder.withAdListener(AdMobNativeAdListener(activity, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener, listener, 2))
                                val adLoader = builder.build()

                                adLoader.loadAd(AdRequest.Builder().build())
                            }
                        }
                    } else if (nativeStyle == "native small") {
                        val screenName = activity.localClassName
                        if (AdState.canLoadAds) {
                            if (!useYandex) {
                                val builder = AdLoader.Builder(activity, nativeAdUnitId)
                                // The container is prepared and filled with the shimmer layout
                                // before the request, so a loading placeholder is visible until
                                // NativeAdHandler or SmallAdCallback replaces it.
                                AppUtils.prepareContainer(adContainer, activity)
                                AppUtils.inflateLayout(activity, adContainer, R.layout.shimmer_native_ad_view)

                                builder.forNativeAd(NativeAdHandler(activity, adContainer))
                                // Video starts muted
                                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
                                builder.withAdListener(SmallAdCallback(activity, adContainer, fallbackListener, layout, secondaryAdUnitId, screenName, useYandex, listener))
                                val adLoader = builder.build()

                                adLoader.loadAd(AdRequest.Builder().build())
                            } else {
                                AppUtils.prepareContainer(adContainer, activity)
                                // The placeholder work runs as a coroutine on the main thread in a
                                // new scope not tied to the activity's lifecycle; the Yandex
                                // request is started right after launch without waiting for it.
                                CoroutineScope(Dispatchers.Main).launch(block = PlaceholderTask(activity, adContainer, null))

                                val nativeAdLoader = NativeAdLoader(activity)
                                nativeAdLoader.setNativeAdLoadListener(YandexSmallNativeAdListener(activity, adContainer, listener, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener))
                                nativeAdLoader.loadAd(NativeAdRequestConfiguration.Builder(nativeAdUnitId).build())
                            }
                        }
                    } else if (nativeStyle == "native extra small") {
                        val screenName = activity.localClassName
                        if (AdState.canLoadAds) {
                            if (!useYandex) {
                                // When a Google ad is cached, it is bound text-only into a freshly
                                // inflated NativeAdView and swapped into the container; any
                                // failure, including a layout whose root is not a NativeAdView, is
                                // printed and the new request is still made.
                                if (AdState.googleNativeAd != null) {
                                    val inflater = LayoutInflater.from(activity)
                                    try {
                                        val inflate = inflater.inflate(R.layout.div_native_ad_container_google, null) as NativeAdView
                                        val binding = GoogleAdTextHolder.bind(inflate)

                                        val nativeAd = AdState.googleNativeAd
                                        if (nativeAd != null) {
                                            NativeAdBinder.bindGoogleAdViewTextOnly(nativeAd, inflate, binding)
                                        }

                                        adContainer.removeAllViews()
                                        adContainer.addView(inflate)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                val builder = AdLoader.Builder(activity, nativeAdUnitId)
                                builder.forNativeAd(NativeAdDisplayListener(activity, adContainer, 0))
                                // Video starts muted
                                builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
                                builder.withAdListener(AdMobNativeAdListener(activity, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener, listener, 1))
                                val adLoader = builder.build()

                                adLoader.loadAd(AdRequest.Builder().build())
                            } else {
                                // The cached Yandex ad is inflated first, as the Google branches
                                // do with theirs; unlike the small style, no placeholder layout is
                                // shown here.
                                val banner = AdState.yandexNativeAd
                                if (banner != null) {
                                    NativeAdBinder.inflateYandexAd(activity, adContainer, banner)
                                }
                                val nativeAdLoader = NativeAdLoader(activity)
                                nativeAdLoader.setNativeAdLoadListener(YandexNativeAdListener(activity, adContainer, listener, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener))
                                nativeAdLoader.loadAd(NativeAdRequestConfiguration.Builder(nativeAdUnitId).build())
                            }
                        }
                    } else if (nativeStyle == "native custom") {
                        val screenName = activity.localClassName
                        if (AdState.canLoadAds) {
                            // This style checks and binds only the Google cache with the minimal
                            // layout, whatever useYandex says; useYandex still reaches
                            // AdMobNativeAdListener.
                            if (AdState.googleNativeAd != null) {
                                val inflater = LayoutInflater.from(activity)
                                try {
                                    val inflate = inflater.inflate(R.layout.div_native_ad_container_google_minimal, null) as NativeAdView
                                    val binding = GoogleAdTextHolder.bind(inflate)

                                    val nativeAd = AdState.googleNativeAd
                                    if (nativeAd != null) {
                                        NativeAdBinder.bindGoogleAdViewMinimal(nativeAd, inflate, binding)
                                    }

                                    adContainer.removeAllViews()
                                    adContainer.addView(inflate)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            val builder = AdLoader.Builder(activity, nativeAdUnitId)
                            builder.forNativeAd(NativeAdDisplayListener(activity, adContainer, 1))
                            // Video starts muted
                            builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
                            builder.withAdListener(AdMobNativeAdListener(activity, layout, secondaryAdUnitId, screenName, useYandex, fallbackListener, listener, 0))
                            val adLoader = builder.build()

                            adLoader.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
            }
        }

        // The defaults load the small style with no layout and no callbacks; all early returns are
        // loadNativeAd's.
        @JvmStatic
        fun loadNativeAdWithDefaults(activity: AppCompatActivity, helper: GoogleAdTextHolder, nativeAdKey: String = "native small", isRussian: Boolean, isPremium: Boolean, parentContainer: FrameLayout? = null, onFail: AdCallback? = null, onSuccessOverride: AdCallback? = null) {
            // isRussian is passed on as useYandex, and isPremium as hasNoAds.
            loadNativeAd(activity, helper, nativeAdKey, isRussian, isPremium, parentContainer, onFail, onSuccessOverride)
        }

        // The text comes from JsonCopier.copyArray(array, 1), not from array directly, so whatever
        // that copy changes shows in the result.
        @JvmStatic
        fun jsonArrayToString(array: JSONArray): String {
            return JsonCopier.copyArray(array, 1).toString()
        }

        // Same as jsonArrayToString, serialising the JsonCopier.copyObject result.
        @JvmStatic
        fun jsonObjectToString(json: JSONObject): String {
            val build = JsonCopier.copyObject(json, 1)
            return build.toString()
        }

        // Reads attr as defined by the style android.R.style.Animation_Activity and returns the
        // resource id it refers to, or -1 when the attribute is missing or not a reference. The
        // TypedArray is recycled before returning, as the platform requires.
        @JvmStatic
        fun resolveAttributeResourceId(context: Context, attr: Int): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val id = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return id
        }

        // Encodes an Int count of unit as a packed duration. For NANOSECONDS through SECONDS the
        // value is converted straight to nanoseconds, which cannot leave the nanosecond range: the
        // largest Int, 2,147,483,647 seconds, is about 2.1e18 ns, below 4.6e18. Larger units go
        // through durationOfLong's range check; e.g. 90 MINUTES takes that path and ends as
        // 5,400,000,000,000 ns, packed as 10,800,000,000,000.
        @JvmStatic
        fun durationOfInt(value: Int, unit: DurationUnit): Long {
            return if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
                durationOfNanos(DurationUnit.NANOSECONDS.toTimeUnit().convert(value.toLong(), unit.toTimeUnit()))
            } else {
                durationOfLong(value.toLong(), unit)
            }
        }

        // Encodes a Long count of unit. i is the largest count of unit whose nanosecond size stays
        // within ±4,611,686,018,426,999,999, since TimeUnit.convert truncates toward zero.
        // Example: for HOURS i is 1,281,023, so 3 hours becomes 10,800,000,000,000 ns and the
        // packed value 21,600,000,000,000.
        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            val i = unit.toTimeUnit().convert(4611686018426999999L, DurationUnit.NANOSECONDS.toTimeUnit())
            return if (-i <= value && value <= i) {
                durationOfNanos(DurationUnit.NANOSECONDS.toTimeUnit().convert(value, unit.toTimeUnit()))
            } else {
                // Counts beyond i are stored as milliseconds: TimeUnit.convert saturates at the
                // Long limits on overflow, and the clamp to ±4,611,686,018,427,387,903
                // (Long.MAX_VALUE shr 1) keeps the left shift in durationOfOverflow from losing
                // the sign.
                durationOfOverflow(DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit()).coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        // Builds wrap-content, transparent params for an application window pinned at the
        // top-start corner, so x and y offset from that corner, which is top-right in
        // right-to-left layouts.
        @JvmStatic
        fun createOverlayLayoutParams(): WindowManager.LayoutParams {
            // The zero type and flags are overwritten below.
            val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0, PixelFormat.TRANSPARENT)
            // The flags are the config value read through l3.r_2.d.c.a for s7.F7, cast to Int; a
            // value of another type throws ClassCastException.
            val configs = l3.r_2.d.c.a(s7.F7) as Int
            params.flags = configs
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION
            params.gravity = Gravity.TOP or Gravity.START
            return params
        }

        // Returns a JSONObject with click_point, holding the end point as x and y and the start
        // point as start_x and start_y, each passed through dp.d with the context, and asset_id
        // set to query. Errors are handed to p3.j_2.g and the object built so far is still
        // returned; null comes back only if creating the empty JSONObject fails.
        @JvmStatic
        fun buildClickSignals(query: String, context: Context, startPoint: Point, endPoint: Point): JSONObject? {
            val signals: JSONObject
            try {
                signals = JSONObject()
            } catch (e: Exception) {
                p3.j_2.g("Error occurred while grabbing click signals.", e)
                return null
            }
            try {
                var clickPoint: JSONObject? = null
                val point = JSONObject()
                try {
                    val dp = l3.q_2.f.a

                    point.put("x", dp.d(context, endPoint.x))
                    point.put("y", dp.d(context, endPoint.y))
                    point.put("start_x", dp.d(context, startPoint.x))
                    point.put("start_y", dp.d(context, startPoint.y))
                    clickPoint = point
                } catch (e: JSONException) {
                    p3.j_2.g("Error occurred while putting signals into JSON object.", e)
                }
                signals.put("click_point", clickPoint)
                signals.put("asset_id", query)
                return signals
            } catch (e: Exception) {
                p3.j_2.g("Error occurred while grabbing click signals.", e)
            }
            return signals
        }

        @JvmStatic
        fun buildAssetViewsSignals(context: Context, assets: Map<*, *>?, clickable: Map<*, *>?, adView: View?, scaleType: ImageView.ScaleType?): JSONObject {
            val signals = JSONObject()
            if (assets != null && adView != null) {
                val adViewCoordinates = IntArray(2)
                adView.getLocationOnScreen(adViewCoordinates)

                for (entry in assets) {
                    // Views whose reference has already been cleared are skipped and get no entry.
                    val view = (entry.value as WeakReference<*>).get() as View? ?: continue
                    val viewCoordinates = IntArray(2)
                    view.getLocationOnScreen(viewCoordinates)

                    val assetSignals = JSONObject()
                    val frame = JSONObject()

                    try {
                        val dp = l3.q_2.f.a
                        frame.put("width", dp.d(context, view.measuredWidth))
                        frame.put("height", dp.d(context, view.measuredHeight))
                        // Example: a view at screen x 300 inside an ad view at x 100 records x as
                        // dp.d of 200.
                        frame.put("x", dp.d(context, viewCoordinates[0] - adViewCoordinates[0]))
                        frame.put("y", dp.d(context, viewCoordinates[1] - adViewCoordinates[1]))
                        frame.put("relative_to", "ad_view")
                        assetSignals.put("frame", frame)

                        val visibleRect = Rect()
                        // getLocalVisibleRect returns false when no part of the view is visible;
                        // the entry then has zero size at the frame's position, still relative_to
                        // ad_view, while the visible case uses rectToJson's self-relative box.
                        val visibleBounds = if (view.getLocalVisibleRect(visibleRect)) {
                            rectToJson(context, visibleRect)
                        } else {
                            val zeroBounds = JSONObject()
                            zeroBounds.put("width", 0)
                            zeroBounds.put("height", 0)
                            zeroBounds.put("x", dp.d(context, viewCoordinates[0] - adViewCoordinates[0]))
                            zeroBounds.put("y", dp.d(context, viewCoordinates[1] - adViewCoordinates[1]))
                            zeroBounds.put("relative_to", "ad_view")
                            zeroBounds
                        }
                        assetSignals.put("visible_bounds", visibleBounds)

                        // Extra details are only collected for the media view asset
                        if ((entry.key as String) == "3010") {
                            val config = s7.A7
                            val configBoolean = l3.r_2.d.c.a(config) as Boolean

                            if (configBoolean) {
                                assetSignals.put("mediaview_graphics_matrix", view.matrix.toShortString())
                            }

                            val config2 = s7.B7
                            if (l3.r_2.d.c.a(config2) as Boolean) {
                                val layoutParams = view.layoutParams
                                // toLayoutTypeCode minus one gives 2 for MATCH_PARENT, 3 for
                                // WRAP_CONTENT and 1 for a fixed size.
                                assetSignals.put("view_width_layout_type", toLayoutTypeCode(layoutParams.width) - 1)
                                assetSignals.put("view_height_layout_type", toLayoutTypeCode(layoutParams.height) - 1)
                            }

                            val config3 = s7.C7
                            if (l3.r_2.d.c.a(config3) as Boolean) {
                                // view_path lists ids from the asset up to its topmost View
                                // ancestor, joined by '/'; views without an id contribute
                                // View.NO_ID, -1.
                                val hierarchy = ArrayList<Int>()
                                hierarchy.add(view.id)
                                var parent: ViewParent? = view.parent
                                while (parent is View) {
                                    hierarchy.add(parent.id)
                                    parent = parent.parent
                                }
                                assetSignals.put("view_path", TextUtils.join("/", hierarchy))
                            }

                            if (scaleType != null) {
                                assetSignals.put("mediaview_scale_type", scaleType.ordinal)
                            }
                        }

                        if (view is TextView) {
                            assetSignals.put("text_color", view.currentTextColor)
                            assetSignals.put("font_size", view.textSize)
                            assetSignals.put("text", view.text)
                        }

                        // is_clickable is true only when the key is also in clickable and the view
                        // itself is clickable; a null map gives false.
                        var isClickable = false
                        if (clickable != null) {
                            if (clickable.containsKey(entry.key) && view.isClickable) {
                                isClickable = true
                            }
                        }
                        assetSignals.put("is_clickable", isClickable)
                        signals.put(entry.key as String, assetSignals)

                    } catch (e: JSONException) {
                        p3.j_2.i("Unable to get asset views information")
                    }
                }
            }
            return signals
        }

        @JvmStatic
        fun buildLockScreenSignals(context: Context?, adView: View?): JSONObject {
            val signals = JSONObject()
            if (adView != null) {
                try {
                    signals.put("can_show_on_lock_screen", o3.B_2.D(adView))
                    val keyguardManager = context?.getSystemService("keyguard") as? KeyguardManager
                    signals.put("is_keyguard_locked", keyguardManager != null && keyguardManager.isKeyguardLocked)
                } catch (e: JSONException) {
                    p3.j_2.i("Unable to get lock screen information")
                }
            }
            return signals
        }

        @JvmStatic
        fun buildScrollViewSignals(adView: View?): JSONObject {
            val signals = JSONObject()
            if (adView != null) {
                try {
                    val config = s7.z7
                    val booleanValue = l3.r_2.d.c.a(config) as Boolean
                    if (booleanValue) {
                        var parent = adView.parent
                        // Climbs to the first ScrollView ancestor; passing the top of the
                        // hierarchy leaves parent null and records false.
                        while (parent is ViewParent && parent !is ScrollView) {
                            parent = parent.parent
                        }
                        signals.put("contained_in_scroll_view", parent != null)
                    } else {
                        var parent = adView.parent
                        while (parent is ViewParent && parent !is AdapterView<*>) {
                            parent = parent.parent
                        }
                        // AdapterView.getPositionForView returns INVALID_POSITION, -1, when adView
                        // is not within one of the adapter's current item views, so the flag is
                        // false then even inside an AdapterView.
                        val position = if (parent == null) -1 else (parent as AdapterView<*>).getPositionForView(adView)
                        signals.put("contained_in_scroll_view", position != -1)
                    }
                } catch (e: Exception) {
                }
            }
            return signals
        }

        @JvmStatic
        fun buildNativeAdViewSignals(context: Context, adView: View?): JSONObject {
            val signals = JSONObject()
            if (adView != null) {
                try {
                    val adViewCoordinates = IntArray(2)
                    adView.getLocationOnScreen(adViewCoordinates)
                    // Visible size is capped by every enclosing ViewGroup
                    val requestSize = intArrayOf(adView.measuredWidth, adView.measuredHeight)

                    var parent = adView.parent
                    // Example: a 1080×600 ad inside a 1080×400 parent and a 1080×1920 root records
                    // a maximum visible size of 1080×400 before dp.d.
                    while (parent is ViewGroup) {
                        val group = parent as ViewGroup
                        requestSize[0] = Math.min(group.measuredWidth, requestSize[0])
                        requestSize[1] = Math.min(group.measuredHeight, requestSize[1])
                        parent = parent.parent
                    }

                    val frame = JSONObject()
                    val dp = l3.q_2.f.a

                    frame.put("width", dp.d(context, adView.measuredWidth))
                    frame.put("height", dp.d(context, adView.measuredHeight))
                    frame.put("x", dp.d(context, adViewCoordinates[0]))
                    frame.put("y", dp.d(context, adViewCoordinates[1]))
                    frame.put("maximum_visible_width", dp.d(context, requestSize[0]))
                    frame.put("maximum_visible_height", dp.d(context, requestSize[1]))
                    frame.put("relative_to", "window")
                    signals.put("frame", frame)

                    val visibleGlobalRect = Rect()
                    // getGlobalVisibleRect returns false when the view is entirely clipped or off
                    // screen; the fallback has zero size at the view's window position.
                    val visibleBounds = if (adView.getGlobalVisibleRect(visibleGlobalRect)) {
                        rectToJson(context, visibleGlobalRect)
                    } else {
                        val json = JSONObject()
                        json.put("width", 0)
                        json.put("height", 0)
                        json.put("x", dp.d(context, adViewCoordinates[0]))
                        json.put("y", dp.d(context, adViewCoordinates[1]))
                        json.put("relative_to", "window")
                        json
                    }
                    signals.put("visible_bounds", visibleBounds)

                } catch (e: Exception) {
                    p3.j_2.i("Unable to get native ad view bounding box")
                }

                val parent = adView.parent
                // The parent's getTemplateTypeName is looked up by reflection; a null parent, a
                // parent without that method, or a failed call gives "", which maps to code 0.
                val templateType = try {
                    if (parent != null) {
                        val method = parent.javaClass.getMethod("getTemplateTypeName")
                        method.invoke(parent) as String
                    } else {
                        ""
                    }
                } catch (e: NoSuchMethodException) {
                    ""
                } catch (e: SecurityException) {
                    p3.j_2.g("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: IllegalAccessException) {
                    p3.j_2.g("Cannot access method getTemplateTypeName: ", e)
                    ""
                } catch (e: InvocationTargetException) {
                    p3.j_2.g("Cannot access method getTemplateTypeName: ", e)
                    ""
                }

                try {
                    val typeCode = when (templateType) {
                        "small_template" -> 1
                        "medium_template" -> 2
                        else -> 0
                    }
                    signals.put("native_template_type", typeCode)
                } catch (e: JSONException) {
                    p3.j_2.g("Could not log native template signal to JSON", e)
                }

                val config = s7.B7
                if (l3.r_2.d.c.a(config) as Boolean) {
                    try {
                        val lp = adView.layoutParams
                        signals.put("view_width_layout_type", toLayoutTypeCode(lp.width) - 1)
                        signals.put("view_height_layout_type", toLayoutTypeCode(lp.height) - 1)
                    } catch (e: Exception) {
                        o3.x_2.m("Unable to get native ad view layout types")
                    }
                }

            }
            return signals
        }

        @JvmStatic
        fun isPackageAllowed(context: Context?, response: vs): Boolean {
            if (!response.N) {
                return false
            }

            val d = l3.r_2.d
            val config = s7.D7
            val booleanValue = d.c.a(config) as Boolean

            if (booleanValue) {
                val config2 = s7.G7
                return d.c.a(config2) as Boolean
            }

            val config3 = s7.E7
            val packageList = d.c.a(config3) as String

            if (packageList.isEmpty() || context == null) {
                return false
            }

            val packageName = context.packageName
            // The configured value is a ';'-separated package list
            val splitter = Fs.g(Tv(';'))
            val iterator = (splitter.c as fw).h(splitter, packageList) as ew
            while (iterator.hasNext()) {
                if ((iterator.next() as String) == packageName) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isSdkVersionAllowed(sdkVersion: Int): Boolean {
            val config1 = s7.s3
            val d = l3.r_2.d

            if (d.c.a(config1) as Boolean) {
                val config2 = s7.t3
                if (!(d.c.a(config2) as Boolean) && sdkVersion > 15299999) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun rectToJson(context: Context, rect: Rect): JSONObject {
            val json = JSONObject()
            val dp = l3.q_2.f.a
            json.put("width", dp.d(context, rect.right - rect.left))
            json.put("height", dp.d(context, rect.bottom - rect.top))
            json.put("x", dp.d(context, rect.left))
            json.put("y", dp.d(context, rect.top))
            json.put("relative_to", "self")
            return json
        }

        @JvmStatic
        fun toLayoutTypeCode(dim: Int): Int {
            if (dim != -2) {
                return if (dim != -1) 2 else 3
            }
            return 4
        }

        @JvmStatic
        fun transformJsonArray(array: JSONArray, transform: (ArrayList<Any?>) -> Unit): JSONArray {
            val length = array.length()
            val list = ArrayList<Any?>(length)
            for (i in 0 until length) {
                list.add(array.get(i))
            }
            val copy = ArrayList(list)
            transform(copy)
            return JSONArray(copy)
        }

        // Parses an ISO-8601 duration such as "PT1H30M" into the raw encoded duration value
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            // Only days are accepted before 'T' and hours, minutes and seconds after it; every
            // violation throws IllegalArgumentException, including NumberFormatException from
            // parseLong, which extends it. Trace for "PT1H30M": 'T' opens the time part, "1" with
            // 'H' adds 1 hour, "30" with 'M' adds 30 minutes, each encoded by durationOfLong and
            // merged with RawDurations.plus.
            val length = value.length
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }

            val sign = value[0]
            // One leading '+' or '-' is allowed; '+' only moves start, while "-PT1H" sets
            // isNegative and is negated at the end.
            val start = if (sign != '+' && sign != '-') 0 else 1
            val isNegative = start > 0 && value.startsWith('-')

            if (length <= start) throw IllegalArgumentException("No components")
            if (value[start] != 'P') throw IllegalArgumentException()

            var i = start + 1
            // "P" or "-P" with nothing after it is rejected.
            if (i == length) throw IllegalArgumentException()

            var prevUnit: DurationUnit? = null
            var result = 0L
            var timeSection = false

            while (i < length) {
                if (value[i] == 'T') {
                    // A second 'T', or a 'T' at the very end as in "P1DT", throws; 'T' itself
                    // takes no number.
                    if (timeSection || ++i == length) throw IllegalArgumentException()
                    timeSection = true
                    continue
                }
                var j = i
                while (j < value.length) {
                    val c = value[j]
                    // The number runs over digits and any '+', '-' or '.' wherever they appear, so
                    // "PT-5M" yields minus five minutes, while a run like "1-2" fails later in
                    // parseLong.
                    if (('0' > c || c >= ':') && !"+-.".contains(c)) {
                        break
                    }
                    j++
                }
                val number = value.substring(i, j)
                if (number.length == 0) throw IllegalArgumentException()
                val unitIndex = number.length + i
                // A number that reaches the end of the string, as in "PT5", has no unit letter and
                // throws.
                if (unitIndex < 0 || unitIndex >= value.length) throw IllegalArgumentException("Missing unit for value $number")

                val unitChar = value[unitIndex]
                i = unitIndex + 1

                val unit = if (!timeSection) {
                    when (unitChar) {
                        'D' -> DurationUnit.DAYS
                        else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                } else {
                    when (unitChar) {
                        'H' -> DurationUnit.HOURS
                        'M' -> DurationUnit.MINUTES
                        'S' -> DurationUnit.SECONDS
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }

                // DurationUnit orders NANOSECONDS up to DAYS, so units must strictly decrease:
                // "PT30M1H" and repeated units such as "PT1H1H" throw.
                if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                val dotIndex = number.indexOf('.')
                // Only seconds may carry a fraction, and only with a digit before the dot. For
                // "PT1.5S", "1" gives 1 s and ".5" parses to 0.5, so 0.5 × 1,000,000,000 / 1 =
                // 500,000,000 ns is added in nanosecond form. A fraction with no integer part
                // (".5S") or on another unit goes to parseLong and throws.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val intPart = number.substring(0, dotIndex)
                    val whole = RawDurations.plus(result, durationOfLong(parseLongSaturated(intPart), unit))
                    val fracPart = number.substring(dotIndex)
                    val fracVal = fracPart.toDouble()
                    val nanos = fracVal * unit.toTimeUnit().toNanos(1) / DurationUnit.NANOSECONDS.toTimeUnit().toNanos(1)
                    if (nanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val rounded = nanos.roundToLong()
                    // Rounded nanoseconds outside the nanosecond range are re-expressed in
                    // milliseconds and packed by durationOfMillis instead.
                    result = RawDurations.plus(
                        whole,
                        if (-4611686018426999999L <= rounded && rounded < 4611686018427000000L) durationOfNanos(rounded)
                        else durationOfMillis((fracVal * unit.toTimeUnit().toNanos(1) / DurationUnit.MILLISECONDS.toTimeUnit().toNanos(1)).roundToLong())
                    )
                } else {
                    result = RawDurations.plus(result, durationOfLong(parseLongSaturated(number), unit))
                }
                prevUnit = unit
            }

            // Example: 7,200,000,000,000 (one hour in nanoseconds, low bit 0) becomes
            // -(3,600,000,000,000) shl 1 plus 0, which is -7,200,000,000,000; a millisecond value
            // keeps its set low bit.
            if (isNegative) {
                // Negate the value while keeping the unit flag in the lowest bit
                result = (-(result shr 1) shl 1) + (result.toInt() and 1)
            }
            return result
        }

        // Closes closeable as Kotlin's use block does on exit. With no earlier failure, an
        // exception from close propagates; with e1 set, a close failure is attached to e1 as
        // suppressed and swallowed, so the caller stays responsible for rethrowing e1. A null
        // closeable does nothing.
        @JvmStatic
        fun closeWithSuppressed(closeable: Closeable?, e1: Throwable?) {
            if (closeable == null) return
            if (e1 == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e2: Throwable) {
                    e1.addSuppressed(e2)
                }
            }
        }

        @JvmStatic
        fun wrapValue(value: Any?): Hj {
            return Hj(value, 21, null)
        }

        // Dismisses only an InternetCheckDialog found under tag; a null activity, no match, or a
        // fragment of another type under the same tag leaves everything as is.
        @JvmStatic
        fun dismissFragmentByTag(activity: AppCompatActivity?, tag: String) {
            var fragment: Fragment? = null
            if (activity != null) {
                val supportFragmentManager = activity.supportFragmentManager
                if (supportFragmentManager != null) {
                    fragment = supportFragmentManager.findFragmentByTag(tag)
                }
            }
            if (fragment != null && fragment is InternetCheckDialog) {
                fragment.dismiss()
            }
        }

        // Same lookup through host, but any DialogFragment under tag is dismissed.
        @JvmStatic
        fun dismissFragmentByTagInHost(host: FragmentActivity, tag: String) {
            val findFragmentByTag = host.supportFragmentManager.findFragmentByTag(tag)

            if (findFragmentByTag != null && findFragmentByTag is DialogFragment) {
                findFragmentByTag.dismiss()
            }
        }

        // Raw duration value holding milliseconds (low bit set)
        @JvmStatic
        fun durationOfOverflow(value: Long): Long {
            // Callers clamp value to ±(Long.MAX_VALUE shr 1) first, so the shift keeps the sign;
            // e.g. 5 ms packs to 11.
            return (value shl 1) + 1
        }

        // Converts milliseconds to a packed duration, preferring nanosecond form: counts up to
        // 4,611,686,018,426 in magnitude, times 1,000,000, stay within the nanosecond limit used
        // by durationOfLong, e.g. 1,500 ms gives 1,500,000,000 ns and the packed value
        // 3,000,000,000. Larger magnitudes are clamped and stored as milliseconds with the low bit
        // set.
        @JvmStatic
        fun durationOfMillis(value: Long): Long {
            if (-4611686018426L <= value && value < 4611686018427L) {
                return durationOfNanos(value * 1000000)
            } else {
                return durationOfOverflow(value.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        // Raw duration value holding nanoseconds (low bit clear)
        @JvmStatic
        fun durationOfNanos(value: Long): Long {
            // Callers keep value within ±4,611,686,018,426,999,999 so the doubling cannot
            // overflow; e.g. 500 ns packs to 1000.
            return (value shl 1)
        }

        // Kotlin == is null-aware: two nulls are equal, null and non-null are not, and otherwise
        // a.equals(b) decides.
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a == b
        }

        // Depth-first, parent before children, appends each view whose tag equals tag by equals();
        // result is only appended to, never cleared. A null tag collects every view that has no
        // tag, and recursion depth follows the depth of the view tree.
        @JvmStatic
        fun collectViewsByTag(view: View, tag: Any?, result: ArrayList<View>) {
            if (tag == view.tag) {
                result.add(view)
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    collectViewsByTag(view.getChildAt(i), tag, result)
                }
            }
        }

        // Maps the JSSE protocol name to okhttp's TlsVersion; matching is exact and
        // case-sensitive, so "tlsv1.2" or "TLSv1.4" throws IllegalArgumentException.
        @JvmStatic
        fun tlsVersionFromJavaName(javaName: String): TlsVersion {
            when (javaName) {
                "TLSv1" -> return TlsVersion.TLS_1_0
                "SSLv3" -> return TlsVersion.SSL_3_0
                "TLSv1.1" -> return TlsVersion.TLS_1_1
                "TLSv1.2" -> return TlsVersion.TLS_1_2
                "TLSv1.3" -> return TlsVersion.TLS_1_3
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        // When the theme attribute refers to a resource, that resource is read as a color with
        // ContextCompat.getColor, which throws if it is not a color; otherwise the raw TypedValue
        // data is returned. An attribute missing from the theme yields default.
        @JvmStatic
        fun resolveIntAttrOrDefault(context: Context, attr: Int, default: Int): Int {
            val tv = MaterialAttributes.resolve(context, attr)
            return tv?.let {
                val resourceId = it.resourceId
                if (resourceId != 0) ContextCompat.getColor(context, resourceId) else it.data
            } ?: default
        }

        // Same resolution as resolveIntAttrOrDefault but without a default: a missing attribute
        // throws, with the view's canonical class name in the message.
        @JvmStatic
        fun resolveViewIntAttr(view: View, attr: Int): Int {
            val context = view.context
            val tv = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.canonicalName)
            val resourceId = tv.resourceId
            return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else tv.data
        }

        // EdgeEffect.getDistance exists from API 31; earlier versions report 0, meaning no stretch
        // to account for.
        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0f
        }

        // Requires a future that is already done, otherwise throws IllegalStateException without
        // waiting. get() is retried after each InterruptedException, and the interrupt flag is
        // restored in finally so callers still see it. The result is discarded; ExecutionException
        // and CancellationException propagate.
        @JvmStatic
        fun getUninterruptibly(future: java.util.concurrent.Future<*>) {
            if (!future.isDone()) {
                throw IllegalStateException(String.format("Future was expected to be done: %s", future))
            }
            var interrupted = false
            try {
                while (true) {
                    try {
                        future.get()
                        break
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // Returns the view itself when it is a g7.c_2. Otherwise the holder sits in slot 0 of a
        // SparseArrayCompat kept as the view's tag under R.id.deltaRelative, created on the first
        // call with B6.g_2(), so later calls for the same view return the same instance. A tag of
        // another type under that key is replaced by a new map.
        @JvmStatic
        fun getOrCreateTagHolder(view: View): g7.c_2 {
            if (view is g7.c_2) {
                return view
            }
            val keyId = R.id.deltaRelative
            val tag = view.getTag(keyId)
            var map = tag as? SparseArrayCompat<Any?>
            if (map == null) {
                map = SparseArrayCompat<Any?>()
                view.setTag(keyId, map)
            }
            val existing = map.get(0)
            var holder = existing as? g7.c_2
            if (holder == null) {
                holder = B6.g_2()
                map.put(0, holder)
            }
            return holder
        }

        // True when the relative luminance (Y of CIE XYZ) is above 50
        @JvmStatic
        fun isColorLight(color: Int): Boolean {
            // Color 0 returns false, and alpha is ignored for every other value. Each channel is
            // linearised from sRGB before the luminance weights: white gives Y = 100 (true), pure
            // green 0x00FF00 gives 71.52 (true), and mid gray 0x808080 gives about 21.6 (false).
            if (color != 0) {
                val xyz = DoubleArray(3)
                var red = Color.red(color)
                var green = Color.green(color)
                var blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                var r = red / 255.0
                var g = green / 255.0
                var b = blue / 255.0

                r = if (r < 0.04045) r / 12.92 else Math.pow((r + 0.055) / 1.055, 2.4)
                g = if (g < 0.04045) g / 12.92 else Math.pow((g + 0.055) / 1.055, 2.4)
                b = if (b < 0.04045) b / 12.92 else Math.pow((b + 0.055) / 1.055, 2.4)

                xyz[0] = 100.0 * (0.4124 * r + 0.3576 * g + 0.1805 * b)
                xyz[1] = 100.0 * (0.2126 * r + 0.7152 * g + 0.0722 * b)
                xyz[2] = 100.0 * (0.0193 * r + 0.1192 * g + 0.9505 * b)
                return ((xyz[1] / 100.0) > 0.5)
            }
            return false
        }

        // AT_MOST and UNSPECIFIED specs both return false.
        @JvmStatic
        fun isExactlySpecified(spec: Int): Boolean {
            return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY
        }

        // Scales colorToMix's own alpha by factor, then draws it over baseColor. Example: factor
        // 0.5 with an opaque colorToMix gives alpha Math.round(127.5) = 128, a roughly even blend.
        // factor must keep the alpha within 0..255, since ColorUtils.setAlphaComponent throws
        // outside that range.
        @JvmStatic
        fun applyAlphaToColor(factor: Float, baseColor: Int, colorToMix: Int): Int {
            val alphaBase = Color.alpha(colorToMix)
            val alpha = Math.round(alphaBase * factor)
            val alpha2 = ColorUtils.setAlphaComponent(colorToMix, alpha)
            return ColorUtils.compositeColors(alpha2, baseColor)
        }

        @JvmStatic
        fun logVerbose(message: String) {
            // Messages are dropped unless that level is loggable for the tag.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        // Log.isLoggable defaults to INFO for a tag, so warnings are written by default while
        // logVerbose's messages need the tag's level lowered.
        @JvmStatic
        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        // From API 31 the effect returns how much of deltaDistance it consumed; older versions
        // only call onPull and report the whole delta as consumed.
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Dismisses an InternetCheckDialog already shown under tag, then shows fragment unless the
        // fragment manager has saved state, the fragment is already visible, or the activity is
        // finishing or being recreated for a configuration change; in those cases nothing is shown
        // and no error is raised.
        @JvmStatic
        fun addFragmentIfAbsent(activity: AppCompatActivity, tag: String, fragment: InternetCheckDialog) {
            dismissFragmentByTag(activity, tag)

            if (activity.supportFragmentManager.isStateSaved || fragment.isVisible() || activity.isFinishing() || activity.isChangingConfigurations()) {
                return
            }

            fragment.show(activity.supportFragmentManager, tag)
        }

        // Like addFragmentIfAbsent but for any DialogFragment, also skipping a destroyed fragment
        // manager. An IllegalStateException from show, for example when the fragment is already
        // added, is printed rather than thrown.
        @JvmStatic
        fun showDialogFragment(host: FragmentActivity, tag: String, fragment: DialogFragment) {
            dismissFragmentByTagInHost(host, tag)

            if (host.supportFragmentManager.isStateSaved || host.isFinishing() || host.isChangingConfigurations() || host.supportFragmentManager.isDestroyed) {
                return
            }

            try {
                if (!fragment.isVisible()) {
                    fragment.show(host.supportFragmentManager, tag)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

    }
}
