/*
 * Looks up four views of the compact native banner by id and keeps each typed as Any.
 */
package app.binding

import android.view.View
import com.app.superFastVpnLite.R

/**
 * Binding of the compact native banner layout: advertiser holds the MediaView, icon the body text
 * and body the call-to-action button (NativeAdBinder.bindGoogleAdViewCompact).
 */
class GoogleAdViewCompactHolder(
    @JvmField val root: View,
    @JvmField val advertiser: Any?,
    @JvmField val headline: Any?,
    @JvmField val icon: Any?,
    @JvmField val body: Any?,
) {
    /**
     * bind never fails on a missing id; findViewById returns null and the matching field stays
     * null.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): GoogleAdViewCompactHolder = GoogleAdViewCompactHolder(
            view,
            view.findViewById(R.id.ad_media),
            view.findViewById(R.id.ad_headline),
            view.findViewById(R.id.ad_body),
            view.findViewById(R.id.ad_call_to_action),
        )
    }
}
