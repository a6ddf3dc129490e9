package app.servers

import android.app.Application
import android.util.Log
import app.view2.AppUtils
import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.app.superFastVpnLite.core.network.models.serversList.Server
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto

object ServerCategoryLoader {

    /**
     * Returns one list of servers per country for the given category. An unknown category yields
     * an empty map.
     */
    fun groupServersByCategory(categoryName: String, servers: List<Server>, json: ServersListRemoteDto): HashMap<GroupModel, MutableList<ServerModel>> {
        val groupedServers: HashMap<GroupModel, MutableList<ServerModel>> = HashMap()
        val groupMap: MutableMap<String, GroupModel> = LinkedHashMap()

        // Every server gets the same certificate from the top-level openvpn section, and a null
        // certificate becomes an empty string.
        for (server in servers) {
            // Get openvpn config
            val config = json.openvpn.certificate ?: ""
            
            val countryName = server.country
            val flag = server.flag
            val isPremium = server.premium

            // Filter by category
            val tagMatchesCategory = when (categoryName) {
                "Gaming" -> categoryName == (server.tags?.getOrNull(0)?.name)
                "Streaming" -> categoryName == (server.tags?.getOrNull(0)?.name)
                "Location" -> true
                else -> false
            }

            // Gaming and Streaming keep a server only when its first tag's name equals the
            // category, so a server without tags never matches. Location keeps every server.
            if (!tagMatchesCategory) continue

            // Get or create GroupModel
            var group = groupMap[countryName]
            // The first matching server of a country fixes the group's flag and premium values;
            // later servers never change them.
            if (group == null) {
                group = GroupModel().apply {
                    SetName(countryName)
                    SetFlag(flag)
                    SetPremium(isPremium)
                    SetCount(0)
                    description = categoryName
                }
                groupMap[countryName] = group
            }

            // Create ServerModel for this server
            val serverModel = ServerModel().apply {
                SetID(server.id.toString())
                SetFileID(server.id.toString())
                SetName(server.name)
                SetIp(server.ip)
                SetGroup(countryName)
                SetPremium(isPremium)
                SetFlag(flag)
                setConfig(config)
                SetDescription(server.tags?.getOrNull(0)?.name)
                setStrength(AppUtils.parseLoadQuality(server.stats.load.toString()))
            }

            // Add to map
            val groupServerList = groupedServers.getOrPut(group) { mutableListOf() }
            // After each add, the group's count equals the size of its list.
            groupServerList.add(serverModel)

            // Update count
            group.SetCount(groupServerList.size)
        }

        // The result is a HashMap, so the insertion order kept in groupMap is not preserved.
        return groupedServers
    }

    suspend fun loadCategoryServers(categoryName: String, application: Application): HashMap<GroupModel, MutableList<ServerModel>> {
        // --- Load JSON Data ---
        // The data is checked first and then read again for use
        if (AppUtils.loadServerConfig(application) == null) return HashMap()
        // Both loads must return non-null, otherwise the result is an empty map.
        val serverConfig = AppUtils.loadServerConfig(application) ?: return HashMap()

        // --- Extract Key Data ---
        val servers: List<Server> = serverConfig.servers

        val groupedServers: HashMap<GroupModel, MutableList<ServerModel>> = HashMap()
        val groupMap: MutableMap<String, GroupModel> = LinkedHashMap()

        if (servers.isEmpty()) {
            return HashMap()
        }

        /*
         * --- Process Servers and Group by Country ---
         * Iterate through each server object in the JSON array.
         */
        for (server in servers) {
            // Get openvpn config
            val config = serverConfig.openvpn.certificate ?: ""
            
            val countryName = server.country
            val flag = server.flag
            val isPremium = server.premium

            // Get or create GroupModel
            var group: GroupModel? = groupMap.get(countryName)
            // Here the group is created before the category filter. Its flag and premium therefore
            // come from the country's first server in the whole list, even if that server is
            // skipped later. A country with no kept server never appears in the result.
            if (group == null) {
                group = GroupModel()
                group.SetName(countryName)
                group.SetFlag(flag)
                group.SetPremium(isPremium)
                group.SetCount(0)
                groupMap.put(countryName, group)
            }

            // Create ServerModel for this server
            val serverModel = ServerModel()
            serverModel.SetID(server.id.toString())
            serverModel.SetFileID(server.id.toString())
            serverModel.SetName(server.name)
            serverModel.SetIp(server.ip)
            serverModel.SetGroup(countryName)
            serverModel.SetPremium(isPremium)
            serverModel.SetFlag(flag)
            serverModel.setConfig(config)
            serverModel.SetDescription(server.tags?.getOrNull(0)?.name)

            serverModel.setStrength(AppUtils.parseLoadQuality(server.stats.load.toString()))

            // A null first tag compares as an empty string, so it never matches Gaming or
            // Streaming.
            when (categoryName) {
                "Gaming" -> {
                    // Only proceed if the first tag is "Gaming"
                    if (categoryName != server.tags?.getOrNull(0)?.name ?: "") continue
                    group.setDescription("Gaming")
                }

                "Streaming" -> {
                    // Only proceed if the first tag is "Streaming"
                    if (categoryName != server.tags?.getOrNull(0)?.name ?: "") continue
                    group.setDescription("Streaming")
                }

                "Location" -> {
                    // Always include location
                    group.setDescription("Location")
                }

                else -> {
                    continue // skip unknown categories
                }
            }


            // Add to map
            var groupServerList: MutableList<ServerModel>? = groupedServers.get(group)

            // Add server model to the group's list
            if (groupServerList == null) {
                groupServerList = ArrayList()
                // The new list is stored before the add below, so that add updates the mapped
                // list.
                groupedServers[group] = groupServerList
            }
            groupServerList.add(serverModel)

            // Update count
            group.SetCount(groupServerList.size)
        }
        return groupedServers
    }

    /**
     * Every category key is always present, in the order Location, Streaming, Gaming. The values
     * are never null despite the nullable type.
     */
    suspend fun loadAllCategories(application: Application): Map<String, HashMap<GroupModel, MutableList<ServerModel>>?> {
        // Categories to build server groups for
        val categoryList = listOf("Location", "Streaming", "Gaming")

        // Map to store all server data grouped by category
        val allCategoriesData: MutableMap<String, java.util.HashMap<GroupModel, MutableList<ServerModel>>?> =
            LinkedHashMap()

        /*
         * --- Load JSON Data ---
         */
        val serverJson = AppUtils.loadServerConfig(application)
        // A missing config gives empty maps for all three categories rather than an empty result.
        if (serverJson == null) {
            Log.e("getAllCategoriesData", "Failed to read or parse the server data.")
            // Return empty categories
            for (category in categoryList) {
                allCategoriesData.put(category, java.util.HashMap<GroupModel, MutableList<ServerModel>>())
            }
            return allCategoriesData
        }

        // --- Extract Key Data ---
        // Gets the list of server objects
        val servers: List<Server> = serverJson.servers

        if (servers.isEmpty()) {
            // Return empty categories
            for (category in categoryList) {
                allCategoriesData.put(category, HashMap())
            }
            Log.w("getAllCategoriesData", "No servers found in the JSON data.")
            return allCategoriesData
        }

        /*
         * --- Process Each Category ---
         * For each category in categoryList, create a separate HashMap
         */
        for (categoryName in categoryList) {
            // A failure in one category leaves an empty map for that category only; the others are
            // still processed.
            try {
                // Group servers for this specific category
                val categoryData = groupServersByCategory(categoryName, servers, serverJson)
                allCategoriesData[categoryName] = categoryData
            } catch (e: Exception) {
                Log.e("getAllCategoriesData", "Error processing category '" + categoryName + "': " + e.message, e)
                // Add empty HashMap for this category to continue processing others
                allCategoriesData[categoryName] = HashMap()
            }
        }

        return allCategoriesData
    }
}
