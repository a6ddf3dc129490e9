/*
 * A contract for a view moved by a float offset; contentView is the view it exposes.
 */
package app.slide

import android.view.View

interface SlideController {
    val contentView: View

    fun setOffset(offset: Float)
}
