/*
 * bind looks up the ten ad views of a large native layout by id. The fields are typed as Any
 * because the same id holds different view types in the Google and Yandex layouts. findViewById
 * gives null for any id a layout lacks, and that field then stays null instead of failing.
 */
package app.binding

import android.view.View
import com.app.superFastVpnLite.R

/**
 * Binding of the large native ad layouts (Google's ad_nativead_view_vertical_with_media and
 * Yandex's z_native_ad_main). Each field holds the view with the matching id, whatever its type
 * in that layout; NativeAdBinder casts each to the role it plays for its SDK.
 */
class ViewBindings(
    @JvmField val root: View,
    @JvmField val media: Any?,
    @JvmField val headline: Any?,
    @JvmField val body: Any?,
    @JvmField val callToAction: Any?,
    @JvmField val icon: Any?,
    @JvmField val price: Any?,
    @JvmField val starRating: Any?,
    @JvmField val store: Any?,
    @JvmField val advertiser: Any?,
) {
    companion object {
        /**
         * JvmStatic lets Java callers use ViewBindings.bind directly.
         */
        @JvmStatic
        fun bind(view: View): ViewBindings = ViewBindings(
            view,
            view.findViewById(R.id.ad_media),
            view.findViewById(R.id.ad_headline),
            view.findViewById(R.id.ad_body),
            view.findViewById(R.id.ad_call_to_action),
            view.findViewById(R.id.ad_icon),
            view.findViewById(R.id.ad_price),
            view.findViewById(R.id.ad_stars),
            view.findViewById(R.id.ad_store),
            view.findViewById(R.id.ad_advertiser),
        )
    }
}
