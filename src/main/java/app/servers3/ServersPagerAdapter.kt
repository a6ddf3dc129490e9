/*
 * A ViewPager2 adapter with one page per entry in tabs. createFragment copies the page's servers
 * into AppState.cachedServersByGroup just before making the fragment. The new fragment must
 * therefore read that field before another page is created, because the next createFragment
 * overwrites it.
 */
package app.servers3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.ServerTab
import app.servers2.ServerListFragment
import app.state.AppState

/** One ServerListFragment page per server tab; the fragment reads its servers from AppState.cachedServersByGroup. */
class ServersPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, kind: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    var tabs: ArrayList<ServerTab> = ArrayList()

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        AppState.cachedServersByGroup = HashMap(tabs[position].servers)
        return ServerListFragment()
    }
}
