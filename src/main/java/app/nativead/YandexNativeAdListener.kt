/*
 * Receives Yandex native ad load results for one container, in one of two modes fixed by which
 * public constructor built it. Mode 0 stores the ad in AdState.yandexNativeAd and lets
 * NativeAdBinder inflate it. Mode 1 inflates z_native_ad_main itself and does not store the ad. On
 * failure, both modes log the error, put a shimmer placeholder in container and call
 * NativeAdBinder.loadIntoLayout. That call targets adContainer with fallbackListener. On success,
 * both modes log and call listener?.onAdLoaded.
 */
package app.nativead

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads.AdCallback
import app.ads.AdState
import app.ads.AppLogger
import app.binding.ViewBindings
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdView

/**
 * The primary constructor is private. The two public constructors differ only in the order of
 * container and listener, so argument order picks the variant. For example, (activity, null,
 * frame, …) can only match the second one, because container is non-null, so it gets variant 1.
 */
class YandexNativeAdListener private constructor(
    val activity: Activity,
    val container: FrameLayout,
    val listener: AdCallback?,
    val adContainer: FrameLayout?,
    val adUnitId: String,
    val placement: String,
    val useYandex: Boolean,
    val fallbackListener: AdCallback?,
    val variant: Int,
) : NativeAdLoadListener {

    /** Stores the loaded ad and lets NativeAdBinder inflate it. */
    constructor(
        activity: Activity,
        container: FrameLayout,
        listener: AdCallback?,
        adContainer: FrameLayout?,
        adUnitId: String,
        placement: String,
        useYandex: Boolean,
        fallbackListener: AdCallback?,
    ) : this(
        activity = activity,
        container = container,
        listener = listener,
        adContainer = adContainer,
        adUnitId = adUnitId,
        placement = placement,
        useYandex = useYandex,
        fallbackListener = fallbackListener,
        variant = 0,
    )

    /** Inflates the ad layout itself and also reports load failures to the listener. */
    constructor(
        activity: Activity,
        listener: AdCallback?,
        container: FrameLayout,
        adContainer: FrameLayout?,
        adUnitId: String,
        placement: String,
        useYandex: Boolean,
        fallbackListener: AdCallback?,
    ) : this(
        activity = activity,
        container = container,
        listener = listener,
        adContainer = adContainer,
        adUnitId = adUnitId,
        placement = placement,
        useYandex = useYandex,
        fallbackListener = fallbackListener,
        variant = 1,
    )

    override fun onAdFailedToLoad(error: AdRequestError) {
        when (variant) {
            0 -> {
                // The error text is appended on a new line after the localized failure message.
                AppLogger.log("${activity.getString(R.string.native_ad_failed)}\n$error")
                // The shimmer layout replaces what container held before the next load is
                // requested.
                AppUtils.inflateLayout(activity, container, R.layout.shimmer_native_ad_view)
                // The next load goes to adContainer, which may be null, and reports to
                // fallbackListener, not to listener.
                NativeAdBinder.loadIntoLayout(
                    adContainer = adContainer,
                    activity = activity,
                    adUnitId = adUnitId,
                    placement = placement,
                    useYandex = useYandex,
                    listener = fallbackListener,
                )
            }
            else -> {
                AppLogger.log("${activity.getString(R.string.native_ad_failed)}\n$error")
                // Only variant 1 tells listener about the failure, and it does so before the
                // shimmer and the fallback load start.
                listener?.onAdFailedToLoad()
                AppUtils.inflateLayout(activity, container, R.layout.shimmer_native_ad_view)
                NativeAdBinder.loadIntoLayout(
                    adContainer = adContainer,
                    activity = activity,
                    adUnitId = adUnitId,
                    placement = placement,
                    useYandex = useYandex,
                    listener = fallbackListener,
                )
            }
        }
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        when (variant) {
            0 -> {
                // This overwrites the reference AdState held before, without calling anything on
                // the previous ad.
                AdState.yandexNativeAd = nativeAd
                AppLogger.log(activity.getString(R.string.native_ad_loaded))
                NativeAdBinder.inflateYandexAd(activity, container, nativeAd)
                // In variant 0, listener hears of success only after inflateYandexAd has returned.
                listener?.onAdLoaded()
            }
            else -> {
                AppLogger.log(activity.getString(R.string.native_ad_loaded))
                // In variant 1, listener is notified before inflation, so it is called even if
                // inflating or binding below fails.
                listener?.onAdLoaded()

                val inflater = LayoutInflater.from(activity)
                try {
                    // The cast expects the Yandex NativeAdView at the layout root; a mismatch
                    // throws and is printed by the catch.
                    val adView = inflater.inflate(R.layout.z_native_ad_main, null) as NativeAdView
                    val yandexAdView = ViewBindings.bind(adView)
                    NativeAdBinder.bindYandexAdView(nativeAd, adView, yandexAdView)
                    // The container is cleared only after binding succeeded; a failure leaves the
                    // shimmer or earlier content in place.
                    container.removeAllViews()
                    container.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
