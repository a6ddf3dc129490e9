/*
 * Rebuilds the view model's server tabs first, then calls the activity's loadServers.
 */
package app.servers2

import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity

suspend fun loadServersCoroutine(activity: ServersListMainActivity)
{
    activity.serversViewModel.loadTabs()
    activity.loadServers()
}
