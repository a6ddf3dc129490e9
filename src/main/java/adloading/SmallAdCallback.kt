/*
 * Reports an AdMob "native small" load to listener. On failure it clears the placeholder container
 * and starts the banner fallback.
 */
package adloading

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdCallback
import app.nativead.NativeAdBinder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The AdMob listener of a "native small" load: on failure the placeholder leaves container and the
 * slot falls back to a banner in layout.
 */
class SmallAdCallback(
    val activity: Activity,
    val container: FrameLayout,
    val fallbackListener: AdCallback?,
    val layout: FrameLayout?,
    val adUnitId: String,
    val placement: String,
    val useYandex: Boolean,
    val listener: AdCallback?,
) : AdListener() {

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Clearing first removes the shimmer placeholder, so a failed slot does not keep showing a
        // loading state while the fallback loads.
        container.removeAllViews()
        listener?.onAdFailedToLoad()
        NativeAdBinder.loadIntoLayout(layout, activity, adUnitId, placement, useYandex, fallbackListener)
    }
}
