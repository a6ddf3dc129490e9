/*
 * Builds one banner ad in a given container, from Yandex or AdMob depending on a flag. The first
 * loadBanner passes one BannerLoadListener as both the AdMob and the Yandex listener and delegates
 * to the second. The second measures the screen width, clears the container, attaches a sized view
 * and stores it in AdState before asking it to load. As a result, AdState always points at the
 * view that is now in the container.
 */
package app.premium

import android.app.Activity
import android.widget.FrameLayout
import app.ads.AdState
import app.ads.AppLogger
import app.banner.BannerLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView

/**
 * Banner loading.
 */
object BannerLoader {

    /**
     * Puts an adaptive banner as wide as the screen into container and loads it: a Yandex
     * BannerAdView when useYandex is set, an AdMob AdView otherwise. The view is kept in AdState.
     */
    fun loadBanner(
        container: FrameLayout,
        activity: Activity,
        adUnitId: String,
        listener: BannerLoadListener,
        placement: String,
        useYandex: Boolean
    ) = loadBanner(container, activity, adUnitId, listener, listener, placement, useYandex)

    /** The same, with the AdMob and the Yandex listener given apart. */
    fun loadBanner(
        container: FrameLayout,
        activity: Activity,
        adUnitId: String,
        admobListener: AdListener,
        yandexListener: BannerAdEventListener,
        placement: String,
        useYandex: Boolean
    ) {
        val metrics = activity.resources.displayMetrics
        // Both ad-size calls take dp, so the pixel width is divided by density. For example, 1080
        // px at density 2.75 gives 392.7, which toInt truncates to 392.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        AppLogger.log("Banner $placement: $adUnitId")
        // Clearing the container first means repeated calls leave a single banner in it rather
        // than stacking them.
        container.removeAllViews()
        if (useYandex) {
            val bannerAdView = BannerAdView(activity)
            bannerAdView.setAdUnitId(adUnitId)
            bannerAdView.setAdSize(BannerAdSize.stickySize(activity, widthDp))
            bannerAdView.setBannerAdEventListener(yandexListener)
            container.addView(bannerAdView)
            // The view is attached and stored before loadAd, so any listener callback and AdState
            // refer to the same view.
            AdState.yandexBannerAd = bannerAdView
            bannerAdView.loadAd(com.yandex.mobile.ads.common.AdRequest.Builder().build())
        } else {
            val adView = AdView(activity)
            adView.adUnitId = adUnitId
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp))
            adView.adListener = admobListener
            container.addView(adView)
            // The same order as the Yandex branch: the view is attached and recorded before the
            // request starts.
            AdState.bannerAd = adView
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
