/*
 * Inflates the intro screen's layout and gathers its views into one object in a single pass. Every
 * view except the native ad include is required. requireViewById throws during inflate when one is
 * missing, so a layout mismatch fails as the screen opens instead of on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.GoogleAdTextHolder
import app.support.ViewBindingRoot
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.button.MaterialButton

/**
 * Binding of the intro screen (activity_intro): the pager, the action and skip buttons, the bottom
 * bar, the native ad include (adText), the loading placeholder over it (adPlaceholder) and the ad
 * container include (nativeAd).
 */
class HomeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val pager: ViewPager2,
    @JvmField val btnAction: MaterialButton,
    @JvmField val btnSkip: AppCompatTextView,
    @JvmField val bottomBar: BottomBar,
    @JvmField val adText: GoogleAdTextHolder?,
    @JvmField val nativeAd: U1_2,
    @JvmField val adPlaceholder: ViewBindingRoot,
) {
    /** The bottom bar: the next button and the layout holding skip. */
    class BottomBar(@JvmField val btnNext: View, @JvmField val skipLayout: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding {
            // With a null parent and attachToRoot false, the view is left detached, so the caller
            // must set it as the content view itself.
            val view = inflater.inflate(R.layout.activity_intro, null, false)
            // The native ad include is optional: when intro_native_ad_layout is absent, adText is
            // null and nothing throws.
            val adText = view.findViewById<View>(R.id.intro_native_ad_layout)?.let { GoogleAdTextHolder.bind(it) }
            // The root of intro_ad_container goes to U1_2.i, which then also requires an ad_frame
            // child inside it. The placeholder is wrapped without further lookups.
            return HomeBinding(
                view as ConstraintLayout,
                view.requireViewById(R.id.pager),
                view.requireViewById(R.id.btn_action),
                view.requireViewById(R.id.btn_skip),
                BottomBar(view.requireViewById(R.id.btn_next), view.requireViewById(R.id.skip_layout)),
                adText,
                U1_2.i(view.requireViewById(R.id.intro_ad_container)),
                ViewBindingRoot(view.requireViewById(R.id.intro_ad_placeholder)),
            )
        }
    }
}
