/*
 * Shows the cached server groups as a sorted country list and turns a tapped server into a
 * connection request. onAttach fills the two injected fields from the host activity, onCreate
 * takes the server map from AppState, and onViewCreated builds the adapter from that map. The
 * adapter's handling of a tap must set groupIndex and serverIndex before connectToSelectedServer
 * runs. The chosen server then reaches the host through mutableStatus on the activity-scoped view
 * model.
 */
package app.servers2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import remoteconfig.SettingsRepository
import app.selection.ServerSelectionResult
import app.servers3.CountryAdapter
import app.bririra.ui.AppSortComparator
import app.state.AppState
import app.view2.AppUtils
import app.view2.applyLanguage
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.app.superFastVpnLite.databinding.FragmentServersListBinding
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Server country list (tab screen).
 */
@AndroidEntryPoint
class ServerListFragment : Fragment() {

    /**
     * Scoped to the host activity, so a status set here is seen by the activity and by any other
     * fragment of it.
     */
    private val viewModel: ServersListViewModel by activityViewModels()
    @Inject lateinit var ioDispatcher: CoroutineDispatcher
    @Inject lateinit var sessionRepository: SettingsRepository

    private var binding: FragmentServersListBinding? = null
    private var adapter: CountryAdapter? = null
    /**
     * A sorted copy of serversByGroup's keys; adapter rows and groupIndex both refer to this
     * order.
     */
    private var serverGroups: ArrayList<GroupModel>? = null
    private var serversByGroup: HashMap<GroupModel, List<ServerModel>>? = null
    var onConnected: (() -> Unit)? = null
    /**
     * Both indexes start at -1 and must hold valid positions before connectToSelectedServer reads
     * them.
     */
    var groupIndex = -1
    var serverIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The language is applied before the layout is inflated.
        applyLanguage(sessionRepository.getLanguageCode())
        binding = FragmentServersListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { AppUtils.logFirebaseEvent(it, "Sever_Country_Screen_Shown") }
        // Runs on the main dispatcher because loadServerList sets up views and the adapter.
        lifecycleScope.launch(Dispatchers.Main) { loadServerList() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No Hilt plugin generates this fragment's injector: the two fields come from the host screen.
        ioDispatcher = Dispatchers.IO
        // onAttach runs before onCreate and onCreateView, so sessionRepository is set before any
        // use; any other host type fails this cast.
        sessionRepository = (context as ServersListMainActivity).sessionRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A reference to the shared cache taken once; later changes to
        // AppState.cachedServersByGroup are not picked up.
        serversByGroup = AppState.cachedServersByGroup
    }

    suspend fun loadServerList() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        // A null or empty map counts as no data: a toast is shown, the progress bar stays visible
        // and no adapter is set.
        val catServerList = serversByGroup?.takeIf { it.isNotEmpty() }
        if (catServerList == null) {
            AppUtils.showToast(requireActivity(), getString(R.string.unable_to_process_servers))
            return
        }
        binding?.progressBar?.visibility = View.GONE
        // For example, keys {B, A, C} become a new list sorted by AppSortComparator(8), leaving
        // the map's own key set unchanged.
        serverGroups = ArrayList(catServerList.keys).apply { sortWith(AppSortComparator(8)) }
        val sp: SharedPreferences = requireActivity()
            .getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        // Missing keys fall back to "" for the server id and group and -1 for the index.
        val selectedServerId = sp.getString("id", "") ?: ""
        val selectedIndex = sp.getInt("Server_id", -1)
        val selectedGroup = sp.getString("group", "") ?: ""
        // Both were assigned earlier in this call, so neither is null at this point.
        val groups = serverGroups!!
        val byGroup = serversByGroup!!
        adapter = CountryAdapter(groups, byGroup, selectedIndex, this@ServerListFragment,
            selectedServerId, selectedGroup, viewLifecycleOwner,
            sessionRepository.isPremiumUser(),
            this@ServerListFragment, sessionRepository.savedIp)
        binding?.recyclerView?.adapter = adapter
    }
    fun connectToSelectedServer() {
        // Blocks further selection for 3000 ms; the re-enable is posted before any check, so it
        // fires even on the early returns below.
        VpnApplication.isSelectionEnabled = false
        Handler(Looper.getMainLooper()).postDelayed(
            {
                VpnApplication.isSelectionEnabled = true
            }, 3000
        )
        // When connectionStatus is 1, only the toast is shown: the counter is not reset,
        // onConnected is not called and no status is published.
        if (VpnApplication.connectionStatus == 1) {
            AppUtils.showToast(
                requireActivity(),
                getString(R.string.unable_to_connect)
            )
            return
        }
        // Runs in the background without waiting, so the steps below may run before the counter is
        // saved.
        lifecycleScope.launch(ioDispatcher) { sessionRepository.saveCounter(0) }
        onConnected?.invoke()
        // The row is redrawn and onConnected is called before the server is looked up, even when
        // the lookup below returns early.
        adapter?.notifyItemChanged(groupIndex)
        // Ends quietly when the group's key has no entry in the map.
        val serverDataList = serversByGroup?.get(serverGroups?.get(groupIndex)) ?: return
        val server = serverDataList[serverIndex] ?: return
        // A premium server chosen by a non-premium user opens the subscription screen; nothing is
        // saved and the status stays as it was.
        if (server.GetPremium() && !sessionRepository.isPremiumUser()) {
            startActivity(Intent(requireActivity(), SubscriptionActivity::class.java))
        } else {
            // The save runs in the background while the status below is set at once, so observers
            // can see the result before the save finishes.
            lifecycleScope.launch(ioDispatcher) {
                // Only saved when every field is present.
                val name = server.GetName() ?: return@launch
                val group = server.GetGroup() ?: return@launch
                val flag = server.GetFlag() ?: return@launch
                val ip = server.GetIp() ?: return@launch
                sessionRepository.saveServer(name, group, flag, ip)
            }
            // Set whether or not the server was saved; a server with no IP sets the status
            // to null.
            viewModel.mutableStatus.value = server.GetIp()?.let { ip ->
                ServerSelectionResult().apply {
                    selected = true
                    this.ip = ip
                }
            }
        }
    }
}
