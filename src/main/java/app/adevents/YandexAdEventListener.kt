/*
 * Gives each bound Yandex native ad an event listener whose callbacks, impressions included, all
 * do nothing.
 */
package app.adevents

import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAdEventListener

/** Event listener set on each bound Yandex native ad; the app does nothing on these events. */
class YandexAdEventListener : NativeAdEventListener {
    override fun onAdClicked() {}
    override fun onLeftApplication() {}
    override fun onReturnedToApplication() {}
    override fun onImpression(impressionData: ImpressionData?) {}
}
