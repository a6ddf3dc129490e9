/*
 * Receives a loaded native ad and replaces the shared current ad in AdState with it. It then
 * inflates either the full or the compact native layout, depending on compact, binds the ad's
 * assets into that view, and swaps the view into the container. The Activity and FrameLayout
 * constructor always uses the full layout. Both fields are typed Any, and their casts happen
 * outside the try block, so a non-Activity owner or a non-FrameLayout container throws out of
 * onNativeAdLoaded.
 */
package app.dispatch

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ad
import app.binding.GoogleAdViewCompactHolder
import app.nativead.NativeAdBinder
import app.ads.AdState

/**
 * The AdMob "native small" listener (NativeAdHelper): shows the loaded ad in [container] as the
 * banner-like native, or its compact form.
 */
class NativeAdHandler : NativeAd.OnNativeAdLoadedListener {

    val owner: Any
    val container: Any
    val compact: Boolean

    constructor(owner: Activity, container: FrameLayout) {
        this.owner = owner
        this.container = container
        this.compact = false
    }

    constructor(owner: Any, container: Any, compact: Boolean) {
        this.owner = owner
        this.container = container
        this.compact = compact
    }

    override fun onNativeAdLoaded(loadedAd: NativeAd) {
        val adContainer = container as FrameLayout

        // The previously held ad is destroyed before loadedAd replaces it in AdState.
        val nativeAd = AdState.currentNativeAd
        nativeAd?.destroy()

        // From here on the stored ad is loadedAd, so the next load destroys it in turn.
        AdState.currentNativeAd = loadedAd

        val inflater = LayoutInflater.from(owner as Activity)
        try {
            val unifiedNativeAdView = if (!compact) {
                // The view is inflated with no parent; the container supplies its layout
                // parameters when it is added below.
                inflater.inflate(
                    R.layout.viewtype_native_banner,
                    null
                ) as NativeAdView
            } else {
                inflater.inflate(
                    R.layout.viewtype_native_banner_compact,
                    null
                ) as NativeAdView
            }

            if (!compact) {
                val legacy = unifiedNativeAdView.let { ad(it.findViewById<View>(R.id.ad_body), it.findViewById<View>(R.id.ad_call_to_action), it.findViewById<View>(R.id.ad_headline), it.findViewById<View>(R.id.ad_media)) }
                // Binding reads the ad back from AdState instead of using loadedAd directly, and
                // nothing is bound if that field is null by then.
                AdState.currentNativeAd?.let { NativeAdBinder.bindGoogleAdViewLegacy(it, unifiedNativeAdView, legacy) }
            } else {
                val holder = GoogleAdViewCompactHolder.bind(unifiedNativeAdView)
                AdState.currentNativeAd?.let { NativeAdBinder.bindGoogleAdViewCompact(it, unifiedNativeAdView, holder) }
            }

            // Old content is cleared only after inflation and binding succeed; on an exception the
            // previous view stays in place and the error is only printed.
            adContainer.removeAllViews()
            adContainer.addView(unifiedNativeAdView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
