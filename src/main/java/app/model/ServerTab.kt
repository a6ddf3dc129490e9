/*
 * servers is keyed by GroupModel, so its equals and hashCode decide which servers share an entry.
 */
package app.model

import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel

/**
 * One page of the server list: its title and the servers of each country.
 */
class ServerTab {
    var title: String = ""
    var servers: HashMap<GroupModel, MutableList<ServerModel>> = hashMapOf()
}
