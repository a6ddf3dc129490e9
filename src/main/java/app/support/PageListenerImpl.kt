/*
 * Adapts ViewPager2 scroll callbacks to a dots indicator's listener.
 */
package app.support

import androidx.viewpager2.widget.ViewPager2
import dotsindicator.DotsPageListener

/** Forwards a ViewPager2's scrolling to a dots indicator's listener. */
class PageListenerImpl(private val listener: DotsPageListener) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The offset goes first and the position second, the order the dots listener takes. The
        // pixel offset is not passed on.
        listener.onPageScrolled(positionOffset, position)
    }
}
