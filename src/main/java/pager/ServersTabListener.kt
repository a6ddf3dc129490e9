/*
 * Moves the server list pager to the tab the user selects; unselect and reselect do nothing.
 */
package pager

import com.google.android.material.tabs.TabLayout
import layoutbinding.BindingHolder

/** Tab listener of the server list; kind 1 turns the pager to the selected tab. */
class ServersTabListener(private val binding: BindingHolder, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Selecting a tab that is already selected calls onTabReselected instead, which does
        // nothing, so the pager callback's selectTab does not bounce back here.
        if (kind == 1) binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
