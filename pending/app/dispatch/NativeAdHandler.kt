// Placeholder until src/main/java/app/dispatch/NativeAdHandler.kt comes into the build; it holds only what the files in the build reach.
package app.dispatch

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

/** NativeAdHelper ("native small"): the AdMob listener that shows the loaded ad in container. */
class NativeAdHandler(owner: Activity, container: FrameLayout) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(loadedAd: NativeAd) {
    }
}
