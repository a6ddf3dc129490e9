/*
 * Reports the outcome of an AdMob native load to listener. On failure it hands the slot to
 * NativeAdBinder's layout load, which uses fallbackListener.
 */
package adloading

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdCallback
import app.nativead.NativeAdBinder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The AdMob listener of a native load (styles large 2, extra small 1, custom 0). The result goes to
 * listener; on failure the slot falls back to a banner in layout, told to fallbackListener.
 */
class AdMobNativeAdListener(
    val activity: Activity,
    val layout: FrameLayout?,
    val adUnitId: String,
    val placement: String,
    val useYandex: Boolean,
    val fallbackListener: AdCallback?,
    val listener: AdCallback?,
    val style: Int,
) : AdListener() {

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // listener hears about the failure before the fallback load starts, and fallbackListener,
        // not listener, is told how that second load ends.
        listener?.onAdFailedToLoad()
        NativeAdBinder.loadIntoLayout(layout, activity, adUnitId, placement, useYandex, fallbackListener)
    }
}
