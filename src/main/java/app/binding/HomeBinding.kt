/*
 * bind looks up the seven views of the small Yandex native ad layout by id and keeps each untyped,
 * as Any.
 */
package app.binding

import android.view.View
import com.app.superFastVpnLite.R

/** Binding of the small Yandex native ad layout (home_yandex_native_ad). */
class HomeBinding(
    @JvmField val root: View,
    @JvmField val body: Any?,
    @JvmField val callToAction: Any?,
    @JvmField val domain: Any?,
    @JvmField val feedback: Any?,
    @JvmField val icon: Any?,
    @JvmField val sponsored: Any?,
    @JvmField val title: Any?,
) {
    companion object {
        /**
         * JvmStatic lets Java call bind without going through Companion; a missing id leaves its
         * field null rather than throwing.
         */
        @JvmStatic
        fun bind(view: View): HomeBinding = HomeBinding(
            view,
            view.findViewById(R.id.ad_body),
            view.findViewById(R.id.ad_call_to_action),
            view.findViewById(R.id.ad_domain),
            view.findViewById(R.id.ad_feedback),
            view.findViewById(R.id.ad_icon),
            view.findViewById(R.id.ad_sponsored),
            view.findViewById(R.id.ad_title),
        )
    }
}
