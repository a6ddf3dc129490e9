/*
 * Holds whichever views a small layout has, typed as Any so that one class fits both rows and ad
 * layouts. Rows fill the constructor fields; bind fills icon and the four mutable ad fields.
 */
package app.binding

import android.view.View
import com.app.superFastVpnLite.R

/**
 * One view binding class for several small layouts. As a row (ItemAdapter): root, title, divider,
 * icon. As a native ad include or a Google native ad layout (bind): root, the frame ads go into
 * (flAdPlaceHolder) and the ad's headline, body, call-to-action and icon views, each null when the
 * layout has no such view.
 */
class GoogleAdTextHolder(
    @JvmField val root: Any?,
    @JvmField val title: Any?,
    @JvmField val divider: Any?,
    @JvmField val icon: Any?,
) {
    /**
     * These are mutable so bind can fill them after construction; a row leaves them null.
     */
    @JvmField var flAdPlaceHolder: Any? = null
    @JvmField var headline: Any? = null
    @JvmField var body: Any? = null
    @JvmField var callToAction: Any? = null

    companion object {
        @JvmStatic
        fun bind(view: View): GoogleAdTextHolder {
            // title and divider stay null for ad layouts, and findViewById gives null for any id
            // the layout lacks.
            val holder = GoogleAdTextHolder(view, null, null, view.findViewById(R.id.ad_icon))
            holder.flAdPlaceHolder = view.findViewById(R.id.fl_ad_place_holder)
            holder.headline = view.findViewById(R.id.ad_headline)
            holder.body = view.findViewById(R.id.ad_body)
            holder.callToAction = view.findViewById(R.id.ad_call_to_action)
            return holder
        }
    }
}
