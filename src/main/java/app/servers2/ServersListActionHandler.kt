/*
 * Handles server list screen events as a function object whose constructor argument picks the
 * branch that every invoke call runs. Each branch switches between the loading spinner and the
 * error layout, and may show a toast or log an event. The tabs branch builds a new pager adapter,
 * stores it on the activity and attaches it to the view pager. The other branches only touch the
 * session view model and these views.
 */
package app.servers2

import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import layoutbinding.BindingHolder
import app.util.isActivityDestroyed
import app.servers3.ServersPagerAdapter
import app.ui.hide
import app.ui.show
import app.view2.AppUtils.isNetworkConnected
import app.view2.AppUtils.logFirebaseEvent
import app.view2.AppUtils.showToast
import app.model.ServerTab

// kind 0: retry click, kind 1: error message, otherwise: the loaded server tabs
class ServersListActionHandler(private val activity: ServersListMainActivity,
                               private val binding: BindingHolder,
                               private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind)
        {
            0 ->
            {
                // With a connection, the session is checked again and the spinner replaces the
                // error layout. Without one, the error layout stays visible and a toast is shown.
                if (isNetworkConnected(activity)) {
                    activity.sessionViewModel.checkSession()
                    // The connection is tested a second time after checkSession. The timeout toast
                    // is skipped if the activity is destroyed or the connection has dropped.
                    if (!isActivityDestroyed(activity) && isNetworkConnected(activity)) {
                        showToast(activity, activity.getString(R.string.session_timeout))
                    }
                    binding.errorLayout.root.hide()
                    binding.pbLoading.show()
                } else {
                    binding.errorLayout.root.show()
                    binding.pbLoading.hide()
                    showToast(activity, activity.getString(R.string.no_internet_connection))
                }
            }
            1 ->
            {
                val msg = value as String
                // The toast always uses the fixed parsing-error text, whatever value was passed.
                showToast(activity, activity.getString(R.string.error_parsing))
                logFirebaseEvent(activity, "server_list_not_fetch")
                binding.pbLoading.hide()
                binding.errorLayout.root.show()
            }
            else ->
            {
                @Suppress("UNCHECKED_CAST")
                val tabs = value as ArrayList<ServerTab>
                // Only the first tab's servers decide the outcome, so value must hold at least one
                // tab. An empty list throws here.
                if (tabs[0].servers.isNotEmpty())
                {
                    activity.pagerAdapter =
                        ServersPagerAdapter(activity.supportFragmentManager, activity.lifecycle, 0).apply { this.tabs = tabs }
                    // Keeps three pages alive on each side of the current page, which is enough to
                    // retain all three tabs the view model builds.
                    binding.viewPager.offscreenPageLimit = 3
                    binding.viewPager.adapter = activity.pagerAdapter
                    binding.pbLoading.hide()
                    binding.errorLayout.root.hide()
                }
                else
                {
                    // If the first tab is empty and the device is online, a session check starts
                    // and the views are left as they are. The error layout appears only when
                    // offline.
                    if (isNetworkConnected(activity)) activity.sessionViewModel.checkSession()
                    else
                    {
                        binding.pbLoading.hide()
                        binding.errorLayout.root.show()
                    }
                }
            }
        }
    }
}
