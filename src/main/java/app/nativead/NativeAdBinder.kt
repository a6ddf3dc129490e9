/*
 * Binds loaded native ads from the Google Mobile Ads SDK and the Yandex Mobile Ads SDK onto
 * inflated layouts, and hands banner loading to FallbackBannerLoader. The Google binders assign
 * the layout's views to NativeAdView's asset slots, fill or hide each slot depending on whether
 * its asset is null, then call setNativeAd and attach video callbacks when the ad has video. The
 * Yandex binders build a NativeAdViewBinder from the views, set a rating bar themselves, and call
 * bindNativeAd, setting an event listener only when that call returns normally. inflateGoogleAd
 * and inflateYandexAd inflate a layout, bind it, and only then replace the container's children,
 * so a failure while inflating or binding leaves the container unchanged.
 */
package app.nativead

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.app.superFastVpnLite.R
import app.adevents.YandexAdEventListener
import app.ads.AdCallback
import app.ads.FallbackBannerLoader
import app.binding.GoogleAdTextHolder
import app.binding.GoogleAdViewCompactHolder
import app.binding.HomeBinding
import app.binding.ViewBindings
import app.ads.AppLogger
import app.support.MultiRoleWrapper
import app.ui.hide
import app.ui.show
import app.ui2.NativeAdBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ad
import com.google.android.material.button.MaterialButton
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

object NativeAdBinder {

    /**
     * Returns without loading anything when the container is null, and the listener is never
     * called in that case. Otherwise it passes the container, ad unit, placement and provider flag
     * to FallbackBannerLoader, with the listener wrapped together with the container in a
     * MultiRoleWrapper.
     */
    @JvmStatic
    fun loadIntoLayout(
        adContainer: FrameLayout?,
        activity: Activity,
        adUnitId: String,
        placement: String,
        useYandex: Boolean,
        listener: AdCallback?
    ) {
        adContainer ?: return
        FallbackBannerLoader.load(adContainer, activity, adUnitId, MultiRoleWrapper(adContainer, 14, listener), placement, useYandex)
    }

    /**
     * Fills the layout with the most slots: media, icon, price, rating, store and advertiser. Each
     * cast throws ClassCastException when a holder view has another type, and this happens before
     * any text is set; inflateGoogleAd catches it.
     */
    @JvmStatic
    fun bindGoogleAdView(nativeAd: NativeAd, adView: NativeAdView, holder: ViewBindings) {
        // The media view has to be registered on the NativeAdView so the SDK can render the image
        // or video. CENTER_CROP fills the box and crops any overflow instead of letterboxing.
        adView.mediaView = (holder.media as MediaView).apply {
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            setOnHierarchyChangeListener(MediaHierarchyListener(0))
        }
        
        // Each slot is assigned here, before setNativeAd is called at the end of the method.
        adView.headlineView = holder.headline as AppCompatTextView
        adView.bodyView = holder.body as AppCompatTextView
        adView.callToActionView = holder.callToAction as MaterialButton
        adView.iconView = holder.icon as ImageView
        adView.priceView = holder.price as AppCompatTextView
        adView.starRatingView = holder.starRating as RatingBar
        adView.storeView = holder.store as AppCompatTextView
        adView.advertiserView = holder.advertiser as AppCompatTextView

        (adView.headlineView as TextView).text = nativeAd.headline

        // Only null hides a view. An empty body string still shows the view with empty text. Every
        // optional asset below follows this rule, and show() is called as well, so a view hidden
        // for an earlier ad is shown again if the same layout is bound a second time.
        if (nativeAd.body == null) adView.bodyView?.hide() else {
            adView.bodyView?.show()
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) adView.callToActionView?.hide() else {
            adView.callToActionView?.show()
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        // The drawable is set before the view is shown. A non-null icon whose drawable is null
        // still shows an empty image view.
        if (nativeAd.icon == null) adView.iconView?.hide() else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.show()
        }

        if (nativeAd.price == null) adView.priceView?.hide() else {
            adView.priceView?.show()
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) adView.storeView?.hide() else {
            adView.storeView?.show()
            (adView.storeView as TextView).text = nativeAd.store
        }

        // starRating is a Double converted to the bar's Float. For example, 4.5 becomes 4.5f.
        if (nativeAd.starRating == null) adView.starRatingView?.hide() else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating?.toFloat() ?: 0f
            adView.starRatingView?.show()
        }

        if (nativeAd.advertiser == null) adView.advertiserView?.hide() else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.show()
        }

        // Called only after every slot has been assigned and filled.
        adView.setNativeAd(nativeAd)

        // mediaContent and videoController may both be null. The == true comparison skips null as
        // well as false, so image-only ads get no video callbacks.
        val videoController = nativeAd.mediaContent?.videoController
        if (videoController?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = MediaLifecycleCallback()
        }
    }

    /**
     * Registers only media, headline, body and call-to-action slots. Icon, price, rating, store
     * and advertiser get no views, so those assets are not shown.
     */
    @JvmStatic
    fun bindGoogleAdViewCompact(nativeAd: NativeAd, adView: NativeAdView, holder: GoogleAdViewCompactHolder) {
        adView.mediaView = (holder.advertiser as MediaView).apply {
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            setOnHierarchyChangeListener(MediaHierarchyListener(1))
        }
        adView.headlineView = holder.headline as AppCompatTextView
        adView.bodyView = holder.icon as AppCompatTextView
        adView.callToActionView = holder.body as MaterialButton

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) adView.bodyView?.hide() else {
            adView.bodyView?.show()
            (adView.bodyView as TextView).text = nativeAd.body
        }

        // The call-to-action text is set through the MaterialButton cast, which works because
        // MaterialButton is a TextView.
        if (nativeAd.callToAction == null) adView.callToActionView?.hide() else {
            adView.callToActionView?.show()
            (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)

        val videoController = nativeAd.mediaContent?.videoController
        if (videoController?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = MediaLifecycleCallback()
        }
    }

    /**
     * Follows the same steps as bindGoogleAdViewCompact, with the four views taken from fields of
     * refs. The media listener here is built with 2 instead of 1.
     */
    @JvmStatic
    fun bindGoogleAdViewLegacy(nativeAd: NativeAd, adView: NativeAdView, refs: ad) {
        adView.mediaView = (refs.e as MediaView).apply {
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            setOnHierarchyChangeListener(MediaHierarchyListener(2))
        }
        adView.headlineView = refs.d as AppCompatTextView
        adView.bodyView = refs.b as AppCompatTextView
        adView.callToActionView = refs.c as MaterialButton

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) adView.bodyView?.hide() else {
            adView.bodyView?.show()
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) adView.callToActionView?.hide() else {
            adView.callToActionView?.show()
            (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)

        val videoController = nativeAd.mediaContent?.videoController
        if (videoController?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = MediaLifecycleCallback()
        }
    }

    /**
     * No media view is registered here. The video callbacks below are still attached whenever the
     * ad carries video content.
     */
    @JvmStatic
    fun bindGoogleAdViewMinimal(nativeAd: NativeAd, adView: NativeAdView, holder: GoogleAdTextHolder) {
        adView.headlineView = holder.headline as AppCompatTextView
        adView.bodyView = holder.body as AppCompatTextView
        adView.callToActionView = holder.callToAction as MaterialButton
        adView.iconView = holder.icon as ImageView

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) adView.bodyView?.hide() else {
            adView.bodyView?.show()
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) adView.callToActionView?.hide() else {
            adView.callToActionView?.show()
            (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.hide()
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.show()
        }

        adView.setNativeAd(nativeAd)

        val videoController = nativeAd.mediaContent?.videoController
        if (videoController?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = MediaLifecycleCallback()
        }
    }

    /**
     * Registers only headline, call-to-action and icon, with no body slot, so the ad's body text
     * is never shown. The icon is cast to AppCompatImageView, a narrower type than the ImageView
     * that bindGoogleAdViewMinimal uses for the same holder type.
     */
    @JvmStatic
    fun bindGoogleAdViewTextOnly(nativeAd: NativeAd, adView: NativeAdView, holder: GoogleAdTextHolder) {
        adView.headlineView = holder.headline as TextView
        adView.callToActionView = holder.callToAction as MaterialButton
        adView.iconView = holder.icon as AppCompatImageView

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.callToAction == null) adView.callToActionView?.hide() else {
            adView.callToActionView?.show()
            (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.hide()
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.show()
        }

        adView.setNativeAd(nativeAd)

        val videoController = nativeAd.mediaContent?.videoController
        if (videoController?.hasVideoContent() == true) {
            videoController.videoLifecycleCallbacks = MediaLifecycleCallback()
        }
    }

    /**
     * The builder collects the views and build() runs before binding. The builder gets no rating
     * view, so the rating bar is filled directly from the ad's assets.
     */
    @JvmStatic
    fun bindYandexAdView(
        nativeAd: com.yandex.mobile.ads.nativeads.NativeAd,
        adView: com.yandex.mobile.ads.nativeads.NativeAdView,
        holder: ViewBindings
    ) {
        val binder = NativeAdViewBinder.Builder(adView)
            .setBodyView(holder.icon as AppCompatTextView)
            .setCallToActionView(holder.body as MaterialButton)
            .setDomainView(holder.price as AppCompatTextView)
            .setFeedbackView(holder.starRating as AppCompatImageView)
            .setIconView(holder.advertiser as ImageView)
            .setMediaView(holder.headline as com.yandex.mobile.ads.nativeads.MediaView)
            .setSponsoredView(holder.store as AppCompatTextView)
            .setTitleView(holder.callToAction as AppCompatTextView)
            .build()

        // getRating() may return null, and a missing rating shows as 3.0f. For example, 4.2 shows
        // as 4.2f. The bar is set before bindNativeAd, so it keeps this value even when binding
        // throws.
        val rating = nativeAd.getAdAssets().getRating()
        (holder.media as RatingBar).rating = rating?.toFloat() ?: 3.0f

        // The event listener is attached only if binding succeeds. A NativeAdException is logged
        // (a null message as an empty string) and goes on to the caller, so no unbound view shows.
        try {
            nativeAd.bindNativeAd(binder)
            nativeAd.setNativeAdEventListener(YandexAdEventListener())
        } catch (e: NativeAdException) {
            AppLogger.logError(e.message ?: "")
            throw e
        }
    }

    /**
     * Uses NativeAdBinding's typed fields, so no casts are needed. Unlike bindYandexAdView, a
     * NativeAdException here is logged and not rethrown. The caller therefore gets a normal return
     * even when the ad was not bound, and only the rating bar has been filled.
     */
    @JvmStatic
    fun bindYandexAdViewFull(
        nativeAd: com.yandex.mobile.ads.nativeads.NativeAd,
        adView: com.yandex.mobile.ads.nativeads.NativeAdView,
        binding: NativeAdBinding
    ) {
        val binder = NativeAdViewBinder.Builder(adView)
            .setBodyView(binding.headline)
            .setCallToActionView(binding.callToAction)
            .setDomainView(binding.sponsored)
            .setFeedbackView(binding.feedbackIcon)
            .setIconView(binding.icon)
            .setMediaView(binding.media)
            .setSponsoredView(binding.reviewCount)
            .setTitleView(binding.body)
            .build()

        val rating = nativeAd.getAdAssets().getRating()
        binding.rating.rating = rating?.toFloat() ?: 3.0f

        try {
            nativeAd.bindNativeAd(binder)
            nativeAd.setNativeAdEventListener(YandexAdEventListener())
        } catch (e: NativeAdException) {
            AppLogger.logError(e.message ?: "")
        }
    }

    /**
     * Binds with no media view and leaves every rating bar untouched. The exception is rethrown,
     * and inflateYandexAd relies on that.
     */
    @JvmStatic
    fun bindYandexAdViewMinimal(
        nativeAd: com.yandex.mobile.ads.nativeads.NativeAd,
        adView: com.yandex.mobile.ads.nativeads.NativeAdView,
        holder: HomeBinding
    ) {
        val binder = NativeAdViewBinder.Builder(adView)
            .setBodyView(holder.body as AppCompatTextView)
            .setCallToActionView(holder.callToAction as MaterialButton)
            .setDomainView(holder.domain as AppCompatTextView)
            .setFeedbackView(holder.feedback as AppCompatImageView)
            .setIconView(holder.icon as ImageView)
            .setSponsoredView(holder.sponsored as AppCompatTextView)
            .setTitleView(holder.title as AppCompatTextView)
            .build()

        try {
            nativeAd.bindNativeAd(binder)
            nativeAd.setNativeAdEventListener(YandexAdEventListener())
        } catch (e: NativeAdException) {
            AppLogger.logError(e.message ?: "")
            throw e
        }
    }

    /**
     * Uses the same view mapping, rating default and log-and-continue error handling as
     * bindYandexAdViewFull.
     */
    @JvmStatic
    fun bindYandexAdViewCopy(
        nativeAd: com.yandex.mobile.ads.nativeads.NativeAd,
        adView: com.yandex.mobile.ads.nativeads.NativeAdView,
        binding: NativeAdBinding
    ) {
        val binder = NativeAdViewBinder.Builder(adView)
            .setBodyView(binding.headline)
            .setCallToActionView(binding.callToAction)
            .setDomainView(binding.sponsored)
            .setFeedbackView(binding.feedbackIcon)
            .setIconView(binding.icon)
            .setMediaView(binding.media)
            .setSponsoredView(binding.reviewCount)
            .setTitleView(binding.body)
            .build()

        val rating = nativeAd.getAdAssets().getRating()
        binding.rating.rating = rating?.toFloat() ?: 3.0f

        try {
            nativeAd.bindNativeAd(binder)
            nativeAd.setNativeAdEventListener(YandexAdEventListener())
        } catch (e: NativeAdException) {
            AppLogger.logError(e.message ?: "")
        }
    }

    /**
     * Inflating with a null root means the layout root's layout_ attributes are not applied.
     * addView without params later gives the view the container's default layout params.
     */
    @JvmStatic
    fun inflateGoogleAd(activity: Activity, container: FrameLayout, nativeAd: NativeAd) {
        val layoutInflater = LayoutInflater.from(activity)
        try {
            val adView = layoutInflater.inflate(R.layout.ad_nativead_view_vertical_with_media, null) as NativeAdView
            val holder = ViewBindings.bind(adView)
            bindGoogleAdView(nativeAd, adView, holder)
            // Old children are removed only after inflate and bind have both succeeded. An
            // exception from either, including a failed cast, jumps to the catch, and the previous
            // content stays shown.
            container.removeAllViews()
            container.addView(adView)
        } catch (e: Exception) {
            // The failure is only printed, and nothing tells a caller or listener that the ad was
            // not shown.
            e.printStackTrace()
        }
    }

    /**
     * Uses the home Yandex layout with the minimal binder, so no media view or rating is bound.
     */
    @JvmStatic
    fun inflateYandexAd(activity: Activity, container: FrameLayout, nativeAd: com.yandex.mobile.ads.nativeads.NativeAd) {
        try {
            val adView = LayoutInflater.from(activity)
                .inflate(R.layout.home_yandex_native_ad, null) as com.yandex.mobile.ads.nativeads.NativeAdView
            val holder = HomeBinding.bind(adView)
            bindYandexAdViewMinimal(nativeAd, adView, holder)
            // bindYandexAdViewMinimal logs and rethrows NativeAdException, so a failed bind leaves
            // the container's content in place.
            container.removeAllViews()
            container.addView(adView)
        } catch (e: Exception) {
            // This catch receives the NativeAdException rethrown by the binder as well as any
            // inflate or cast failure, and each is only printed.
            e.printStackTrace()
        }
    }
}
