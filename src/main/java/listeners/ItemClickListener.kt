/*
 * Combines the premium banner's view binding and the server list's ad callback in one class. bind
 * fills the lateinit views and leaves the callback fields empty. The secondary constructor fills
 * the callback fields and leaves the views unset. Objects from bind therefore ignore ad events,
 * because kind stays 0. Reading root, container or actionButton on a callback object throws.
 */
package listeners

import android.view.View
import app.ads.AdCallback
import app.ui.hide
import app.ui.show
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import layoutbinding.BindingHolder

/**
 * A class with two uses. As the binding of the premium banner include (layout_premium_banner, bind): its
 * container and action button. As the server list's native ad callback (kind 20): a loaded ad is
 * noted on the screen; a failed one hides the ad slot and shows the premium banner again.
 */
class ItemClickListener() : AdCallback {
    lateinit var root: View
    lateinit var container: View
    lateinit var actionButton: View
    private var binding: BindingHolder? = null
    private var kind = 0
    private var activity: ServersListMainActivity? = null

    constructor(binding: BindingHolder, kind: Int, activity: ServersListMainActivity) : this() {
        this.binding = binding
        this.kind = kind
        this.activity = activity
    }

    override fun onAdLoaded() {
        // Only sets the screen's adLoaded flag; no view visibility changes here.
        if (kind == 20) activity?.adLoaded = true
    }

    override fun onAdFailedToLoad() {
        // The null-safe calls make this do nothing when the binding or its ad include is absent.
        if (kind == 20) {
            (binding?.countryListNativeAd?.flAdPlaceHolder as View?)?.hide()
            binding?.bannerLayout?.container?.show()
        }
    }

    companion object {
        fun bind(view: View): ItemClickListener {
            val container = view.findViewById<View>(R.id.premium_container)
            val actionButton = view.findViewById<View>(R.id.action_button)
            if (container == null || actionButton == null) {
                // Checks container first, so when both views are missing the message names
                // premium_container.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(if (container == null) R.id.premium_container else R.id.action_button))
            }
            return ItemClickListener().apply {
                this.root = view
                this.container = container
                this.actionButton = actionButton
            }
        }
    }
}
