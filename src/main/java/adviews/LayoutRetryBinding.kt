/*
 * Binding of the offline layout's root and its retry button.
 */
package adviews

import android.view.View
import com.app.superFastVpnLite.R

/** The binding of the offline layout (layout_retry): its root and the retry button. */
class LayoutRetryBinding(val root: View, val btnRetry: View) {
    companion object {
        /**
         * Throws NullPointerException naming the missing resource, rather than returning a binding
         * with no button.
         */
        fun bind(view: View): LayoutRetryBinding =
            LayoutRetryBinding(view, view.findViewById(R.id.btn_retry)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_retry)))
    }
}
