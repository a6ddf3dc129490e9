/*
 * Passes the received JSON unchanged to the activity's saveServersJson.
 */
package app.servers2

import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import org.json.JSONObject

suspend fun parseServersCoroutine(activity: ServersListMainActivity, data: JSONObject)
{
    activity.saveServersJson(data)
}
