/*
 * Keeps the server list tabs as LiveData, built by loadTabs from the categories that
 * ServerCategoryLoader returns. mutableStatus is public so other code can post selection results,
 * which observers read through status.
 */
package app.servers2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.servers.ServerCategoryLoader
import app.model.ServerTab
import app.selection.ServerSelectionResult
import com.app.superFastVpnLite.R

class ServersListViewModel(val application: Application) : ViewModel()
{
    /**
     * Only loadTabs writes this field, and others see it read-only through tabs.
     */
    private val mutableTabs = MutableLiveData<ArrayList<ServerTab>>()
    val tabs: LiveData<ArrayList<ServerTab>> = mutableTabs
    val mutableStatus = MutableLiveData<ServerSelectionResult?>(null)
    val status: LiveData<ServerSelectionResult?> = mutableStatus

    suspend fun loadTabs()
    {
        val tabsList = arrayListOf<ServerTab>()
        val categories = ServerCategoryLoader.loadAllCategories(application)
        // The tab order is fixed as Location, Streaming, Gaming. A missing category becomes an
        // empty map, not null.
        tabsList += ServerTab().apply { title = application.getString(R.string.servers); servers = categories["Location"] ?: hashMapOf() }
        tabsList += ServerTab().apply { title = application.getString(R.string.server_streaming); servers = categories["Streaming"] ?: hashMapOf() }
        tabsList += ServerTab().apply { title = application.getString(R.string.server_gaming); servers = categories["Gaming"] ?: hashMapOf() }
        // Setting value must happen on the main thread, so loadTabs has to run in a main-thread
        // coroutine.
        mutableTabs.value = tabsList
    }
}
