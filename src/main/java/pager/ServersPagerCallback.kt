/*
 * Keeps the server list's tabs in step with the pager when a page is swiped.
 */
package pager

import androidx.viewpager2.widget.ViewPager2
import layoutbinding.BindingHolder

/** Page callback of the server list; kind 4 selects the tab of the page shown. */
class ServersPagerCallback(private val binding: BindingHolder, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Pages map one to one onto tabs by position, so the pager's page count has to match the
        // tab count.
        if (kind == 4) binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
    }
}
