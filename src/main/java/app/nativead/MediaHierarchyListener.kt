/*
 * Only ImageView children get adjustViewBounds and CENTER_CROP; other views and removals are left
 * alone. Children that were present before the listener is set never pass through it.
 */
package app.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Set on a native ad's MediaView: an image the SDK adds keeps its aspect ratio and fills the view. */
class MediaHierarchyListener(private val kind: Int) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
