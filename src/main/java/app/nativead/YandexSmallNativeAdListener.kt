/*
 * Routes a Yandex native load either into container or onto the fallback in layout. On success the
 * ad is stored in AdState.yandexNativeAd before it is inflated and listener is told. On failure
 * listener is told first, then NativeAdBinder.loadIntoLayout is asked to fill layout and report to
 * fallbackListener.
 */
package app.nativead

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdCallback
import app.ads.AdState
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/**
 * Yandex listener of a "native small" load: the ad goes into container; on failure the
 * slot falls back to a banner in layout.
 */
class YandexSmallNativeAdListener(
    val activity: Activity,
    val container: FrameLayout,
    val listener: AdCallback?,
    val layout: FrameLayout?,
    val adUnitId: String,
    val placement: String,
    val useYandex: Boolean,
    val fallbackListener: AdCallback?,
) : NativeAdLoadListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        AdState.yandexNativeAd = nativeAd
        NativeAdBinder.inflateYandexAd(activity, container, nativeAd)
        listener?.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // Clearing first leaves no earlier ad in container while the fallback loads elsewhere.
        container.removeAllViews()
        listener?.onAdFailedToLoad()
        NativeAdBinder.loadIntoLayout(layout, activity, adUnitId, placement, useYandex, fallbackListener)
    }
}
