package app.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * The banner a native ad slot falls back to (NativeAdBinder.loadIntoLayout): an adaptive banner as
 * wide as the screen in container, from Yandex when useYandex is set, AdMob otherwise. The result
 * goes to listener.
 */
object AdHolder {

    fun load(
        container: FrameLayout,
        activity: Activity,
        adUnitId: String,
        listener: AdCallback,
        placement: String,
        useYandex: Boolean
    ) {
        val metrics = activity.resources.displayMetrics
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        AppLogger.log("Banner $placement: $adUnitId")
        container.removeAllViews()
        if (useYandex) {
            val bannerAdView = BannerAdView(activity)
            bannerAdView.setAdUnitId(adUnitId)
            bannerAdView.setAdSize(BannerAdSize.stickySize(activity, widthDp))
            bannerAdView.setBannerAdEventListener(object : BannerAdEventListener {
                override fun onAdLoaded() = listener.onAdLoaded()
                override fun onAdFailedToLoad(error: AdRequestError) = listener.onAdFailedToLoad()
                override fun onAdClicked() {}
                override fun onLeftApplication() {}
                override fun onReturnedToApplication() {}
                override fun onImpression(impressionData: ImpressionData?) {}
            })
            container.addView(bannerAdView)
            AdState.yandexBannerAd = bannerAdView
            bannerAdView.loadAd(com.yandex.mobile.ads.common.AdRequest.Builder().build())
        } else {
            val adView = AdView(activity)
            adView.adUnitId = adUnitId
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp))
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() = listener.onAdLoaded()
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = listener.onAdFailedToLoad()
            }
            container.addView(adView)
            AdState.bannerAd = adView
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
