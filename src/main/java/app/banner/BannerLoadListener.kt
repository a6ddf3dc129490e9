/*
 * One object serves as both the AdMob AdListener and the Yandex BannerAdEventListener, so the
 * splash banner uses a single listener whichever SDK loads it. Only the two failure callbacks do
 * anything; all others are empty.
 */
package app.banner

import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.GoogleAdViewHolder
import app.ui.ViewExtensions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.measurement.U1_2
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Listener of the splash banner (AdMob or Yandex): when no banner loads, its container in the top
 * layout is hidden.
 */
class BannerLoadListener(private val holder: GoogleAdViewHolder) : AdListener(), BannerAdEventListener {

    /**
     * A loaded banner leaves the container's visibility unchanged.
     */
    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        hideBanner()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        hideBanner()
    }

    override fun onAdClicked() {
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    override fun onImpression(impressionData: ImpressionData?) {
    }

    /**
     * Each step tolerates null: a null bannerLayout or c skips hiding. A non-null value of another
     * type throws ClassCastException.
     */
    private fun hideBanner() {
        ((holder.bannerLayout as U1_2?)?.c as ConstraintLayout?)?.let { v -> ViewExtensions.hide(v) }
    }
}
