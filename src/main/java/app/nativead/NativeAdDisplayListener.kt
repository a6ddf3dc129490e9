/*
 * Takes a freshly loaded Google native ad, destroys the ad previously held in AdState, stores the
 * new one there and shows it in the container. The variant fixed at construction picks the path.
 * For 0 and 1, the listener inflates a NativeAdView with a different layout, binds it through
 * GoogleAdTextHolder and NativeAdBinder, then swaps it into the container. For other values,
 * NativeAdBinder.inflateGoogleAd does the inflation.
 */
package app.nativead

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads.AdState
import app.binding.GoogleAdTextHolder
import com.app.superFastVpnLite.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdDisplayListener(
    val activity: Activity,
    val container: FrameLayout,
    // 0 and 1 pick an ad layout; any other value leaves inflation to NativeAdBinder
    val variant: Int,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (variant) {
            0 -> {
                val oldAd = AdState.googleNativeAd
                // The stored ad is destroyed before AdState points at the new one, so only the
                // newest ad stays referenced there.
                oldAd?.destroy()
                AdState.googleNativeAd = ad
                val inflater = LayoutInflater.from(activity)
                try {
                    // Inflating with a null parent gives a detached view; if the layout root is
                    // not a NativeAdView the cast throws, and the catch below prints it.
                    val adView = inflater.inflate(R.layout.div_native_ad_container_google, null) as NativeAdView
                    val googleAdView = GoogleAdTextHolder.bind(adView)
                    // AdState.googleNativeAd was set to ad just above, so this block binds the new
                    // ad.
                    AdState.googleNativeAd?.let {
                        NativeAdBinder.bindGoogleAdViewTextOnly(it, adView, googleAdView)
                    }
                    // The old views are removed only after inflation and binding succeeded, so an
                    // exception leaves the container's previous content showing.
                    container.removeAllViews()
                    container.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val oldAd = AdState.googleNativeAd
                oldAd?.destroy()
                AdState.googleNativeAd = ad
                val inflater = LayoutInflater.from(activity)
                try {
                    val adView =
                        inflater.inflate(R.layout.div_native_ad_container_google_minimal, null) as NativeAdView
                    val googleAdView = GoogleAdTextHolder.bind(adView)
                    AdState.googleNativeAd?.let {
                        NativeAdBinder.bindGoogleAdViewMinimal(it, adView, googleAdView)
                    }
                    container.removeAllViews()
                    container.addView(adView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val oldAd = AdState.googleNativeAd
                oldAd?.destroy()
                AdState.googleNativeAd = ad
                // There is no try here, so anything inflateGoogleAd throws propagates out of
                // onNativeAdLoaded.
                NativeAdBinder.inflateGoogleAd(activity, container, ad)
            }
        }
    }
}
