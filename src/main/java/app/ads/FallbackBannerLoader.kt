/*
 * Adapts one AdCallback to both the AdMob AdListener and the Yandex BannerAdEventListener that
 * BannerLoader.loadBanner takes. Whichever network useYandex selects, its success or failure
 * reaches the same listener.
 */
package app.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * The banner a native ad slot falls back to (NativeAdBinder.loadIntoLayout): the splash's banner
 * loading (app.premium.BannerLoader), with the result going to listener.
 */
object FallbackBannerLoader {

    /**
     * Returns whatever loadBanner returns; placement and useYandex are passed through unchanged.
     */
    fun load(
        container: FrameLayout,
        activity: Activity,
        adUnitId: String,
        listener: AdCallback,
        placement: String,
        useYandex: Boolean
    ) = app.premium.BannerLoader.loadBanner(
        container, activity, adUnitId,
        object : AdListener() {
            override fun onAdLoaded() = listener.onAdLoaded()
            // The LoadAdError is dropped, because AdCallback's failure method takes no argument.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = listener.onAdFailedToLoad()
        },
        object : BannerAdEventListener {
            override fun onAdLoaded() = listener.onAdLoaded()
            override fun onAdFailedToLoad(error: AdRequestError) = listener.onAdFailedToLoad()
            // Click, leave, return and impression events are ignored; only load success and
            // failure reach listener.
            override fun onAdClicked() {}
            override fun onLeftApplication() {}
            override fun onReturnedToApplication() {}
            override fun onImpression(impressionData: ImpressionData?) {}
        },
        placement, useYandex
    )
}
