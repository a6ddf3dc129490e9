/*
 * A RecyclerView adapter that shows one row per country group. Each row is inflated from
 * item_country, and the required child views are checked and collected into an ItemCountryBinding.
 * Binding a row fills in the country name, flag, location count, description header and arrow,
 * then nests a ServerAdapter that lists that group's servers. The adapter shares its selection
 * state (selectedServer and selectedIndex) with SelectServerAction, which changes it when a server
 * is picked. It also writes the name of the saved server's country into the connection_data shared
 * preferences.
 */
package app.servers3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.servers2.ServerListFragment
import app.holders.CountryViewHolder
import app.state.AppState
import app.ui.hide
import app.ui.ViewExtensions.loadFlag
import app.ui.show
import app.ui2.ItemCountryBinding
import app.ui3.StringUtils
import app.view2.AppUtils
import androidx.viewbinding.ViewBindings
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.google.android.gms.internal.measurement.U1_2

/**
 * groups must be non-null whenever the RecyclerView asks for a count. citiesByGroup maps each
 * group to its servers by GroupModel key equality. savedIp is matched against ServerModel.IP to
 * find the connected country.
 */
class CountryAdapter(
    val groups: List<GroupModel>?,
    val citiesByGroup: HashMap<GroupModel, List<ServerModel>>?,
    val initialIndex: Int?,
    val serverSelectionCallback: ServerListFragment,
    val selectedServerId: String,
    val selectedGroup: String,
    viewLifecycleOwner: LifecycleOwner,
    val premiumUser: Boolean,
    val serverCitiesCallback: ServerListFragment,
    val savedIp: String?
) : RecyclerView.Adapter<CountryViewHolder>() {


    /**
     * This is the shared current pick. SelectServerAction sets or clears it, and onBindViewHolder
     * reads it to choose the arrow and to seed each nested ServerAdapter.
     */
    var selectedServer: ServerModel? = null
    /**
     * It starts at initialIndex. SelectServerAction replaces it with the group's index on a new
     * pick, or with null when the pick is cleared.
     */
    var selectedIndex: Int? = initialIndex


    override fun getItemCount(): Int {
        // The !! throws NullPointerException when groups is null, while onBindViewHolder returns
        // early in the same case.
        return groups!!.size
    }


    /**
     * Each required child is looked up in a fixed order. missingId is advanced just before each
     * lookup, so when one lookup returns null, control falls through to the throw with that view's
     * id. For example, if iv_flag is absent, the exception names iv_flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false)
        // id of the first required child that could not be found
        var missingId = R.id.iv_country_arrow
        val arrowIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_country_arrow) as AppCompatImageView?
        if (arrowIcon != null) {
            missingId = R.id.ad_layout
            val bannerView = ViewBindings.findChildViewById<View>(view, R.id.ad_layout)
            if (bannerView != null) {
                val banner = U1_2.i(bannerView)
                missingId = R.id.barrier
                // barrier is only checked for presence and is not kept in the binding;
                // lottie_country below is handled the same way.
                if (ViewBindings.findChildViewById<View>(view, R.id.barrier) as Barrier? != null) {
                    missingId = R.id.hidden_layout
                    val hiddenLayout = ViewBindings.findChildViewById<View>(view, R.id.hidden_layout) as ConstraintLayout?
                    if (hiddenLayout != null) {
                        missingId = R.id.main_layout
                        val mainLayout = ViewBindings.findChildViewById<View>(view, R.id.main_layout) as ConstraintLayout?
                        if (mainLayout != null) {
                            missingId = R.id.card_country
                            val card = ViewBindings.findChildViewById<View>(view, R.id.card_country) as CardView?
                            if (card != null) {
                                missingId = R.id.iv_flag
                                val flagIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_flag) as AppCompatImageView?
                                if (flagIcon != null) {
                                    missingId = R.id.lottie_country
                                    if (ViewBindings.findChildViewById<View>(view, R.id.lottie_country) as LottieAnimationView? != null) {
                                        missingId = R.id.tv_count
                                        val countText = ViewBindings.findChildViewById<View>(view, R.id.tv_count) as AppCompatTextView?
                                        if (countText != null) {
                                            missingId = R.id.tv_country_name
                                            val nameText = ViewBindings.findChildViewById<View>(view, R.id.tv_country_name) as AppCompatTextView?
                                            if (nameText != null) {
                                                missingId = R.id.rv_cities
                                                val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_cities) as RecyclerView?
                                                if (recyclerView != null) {
                                                    missingId = R.id.tv_header
                                                    val descriptionText =
                                                        ViewBindings.findChildViewById<View>(view, R.id.tv_header) as AppCompatTextView?
                                                    if (descriptionText != null) {
                                                        // The root cast assumes item_country's top element
                                                        // is a FrameLayout; any other root fails here with
                                                        // ClassCastException.
                                                        val root = view as FrameLayout
                                                        val binding = ItemCountryBinding(
                                                            root, arrowIcon, banner, hiddenLayout, mainLayout,
                                                            card, flagIcon, countText, nameText, recyclerView,
                                                            descriptionText
                                                        )
                                                        val sharedPrefs = parent.context.getSharedPreferences(
                                                            "connection_data",
                                                            Context.MODE_PRIVATE
                                                        )
                                                        val savedIp = sharedPrefs.getString("ip", "")


                                                        // onBindViewHolder reads the binding back from
                                                        // holder.binding, so it must be set before the
                                                        // holder is returned.
                                                        return CountryViewHolder(root).apply { this.binding = binding }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName turns the numeric
        // id into a readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

    }


    /**
     * A silent return leaves a recycled row showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val list = groups ?: return
        val group = list.getOrNull(position) ?: return
        val binding = holder.binding

        // The shortening is for display only; the "country" preference below stores the
        // unshortened group.Name.
        val countryName = if (group.Name == "United States of America") "United States" else group.Name
        binding.tvCountryName.text = countryName

        val flagIc = binding.ivFlag

        loadFlag(flagIc, group.Flag, holder.itemView.context)

        val sharedPref = holder.itemView.context.getSharedPreferences("connection_data", Context.MODE_PRIVATE)
        // Written only for the row whose group holds the saved server, so "country" names the
        // selected country.
        if (citiesByGroup?.get(group)?.any { it.IP == savedIp } == true) sharedPref.edit {
            // If several groups contained a server with savedIp, each bind overwrites the value,
            // so the last row bound wins.
            putString("country",group.Name)
        }

        // Rows tagged Location, Streaming or Gaming show no description; any other value,
        // including null, gets secure_location.
        when (group.description) {
            "Location", "Streaming", "Gaming" -> binding.tvHeader.text = ""
            else -> binding.tvHeader.text = holder.itemView.context.getString(R.string.secure_location)
        }


        // The ad layout ends hidden for premium and non-premium users alike; only the non-premium
        // path logs the position first.
        if (!premiumUser) {
            if (position == 0) {

                val str = AppState.flag
            }
            StringUtils.showToastAndLog(position, "onBindViewHolder: Banner gone ", "bannerLogcat")

            (binding.adLayout.c as ConstraintLayout).hide()
        } else {
            (binding.adLayout.c as ConstraintLayout).hide()
        }

        AppUtils.logMessage("countryLogcat", "$selectedGroup $initialIndex")
        // This is null when the map is null or has no entry for this group.
        val citiesList = citiesByGroup?.get(group)
        // A local copy keeps the arrow check and the nested adapter working from the same
        // selection during this bind.
        val selectedServer = this.selectedServer

        // When citiesList is null, the interpolation prints the word null before the locations
        // label. A group with 3 servers shows "3" followed by the locations string.
        binding.tvCount.text = "${citiesList?.size} ${holder.itemView.context.getString(R.string.locations)}"


        // The listener captures the position this row had at bind time, together with the holder
        // and the adapter.
        val itemClickListener = ItemClickListener(this, position, holder)
        binding.cardCountry.setOnClickListener(itemClickListener)



        // Update arrow icon based on whether a child server is selected
        val arrow = binding.ivCountryArrow
        // Matching uses ServerModel equality. It is true only when the current pick belongs to
        // this group's list, and false when nothing is picked.
        val isChildSelected = selectedServer != null && citiesList?.contains(selectedServer) == true

        if (isChildSelected) {
            arrow.setImageResource(R.drawable.arrow_down)
        } else {
            arrow.setImageResource(R.drawable.arrow_up)
        }

        // The 200 ms AutoTransition animates the layout changes made right after
        // beginDelayedTransition inside the card, such as hiddenLayout becoming visible.
        val transition: Transition = AutoTransition()
        transition.setDuration(200L) // milliseconds

        TransitionManager.beginDelayedTransition(binding.cardCountry, transition)

        // The city list is made visible on every bind, so each row is shown expanded.
        binding.hiddenLayout.show()

        binding.ivCountryArrow.setImageResource(R.drawable.arrow_up)

        // The nested adapter gets this group's servers (an empty list if none), the current pick,
        // and a ServerSelectHandler tied to this row's position, binding and group.
        val citiesAdapter = ServerAdapter(
            citiesByGroup?.get(group) ?: emptyList(),
            selectedServer,
            selectedServerId,
            ServerSelectHandler(this, position, binding, group),
            premiumUser,
            serverCitiesCallback,
            savedIp
        )
        // A fresh layout manager and adapter are attached on every bind, replacing whatever a
        // recycled row held before.
        binding.rvCities.run {
            layoutManager = LinearLayoutManager(context)
            adapter = citiesAdapter
        }
    }
}
