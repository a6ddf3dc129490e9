/*
 * Builds the rows of a RecyclerView list of servers. onCreateViewHolder inflates item_server,
 * finds each required child view and stores them as an ItemServerBinding on the holder, and
 * onBindViewHolder fills that binding from the ServerModel at the position. Each bound row gets a
 * new ServerClickListener, which reads premiumUser, currentIp, serverCitiesCallback and onSelected
 * back from this adapter and writes selectedModel. Row highlighting depends on selectedModel,
 * selectedServerId, currentIp and VpnApplication.connectionState, so a row shows a change in any
 * of these only after a notify call rebinds it.
 */
package app.servers3

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.servers2.ServerListFragment
import app.ui.ServerStrength
import app.ui.hide
import app.ui.setOnClick
import app.ui.show
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import holders.ServerViewHolder
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.app.superFastVpnLite.databinding.ItemServerBinding

/**
 * servers may hold null entries, and every read goes through a safe call, so a null entry binds
 * with no name, no type icon, the poor-strength background and no pro badge.
 */
internal class ServerAdapter(
    val servers: List<ServerModel?>,
    var selectedModel: ServerModel?,
    val selectedServerId: String,
    val onSelected: Function2<ServerModel?, Int, Unit>,
    val premiumUser: Boolean,
    val serverCitiesCallback: ServerListFragment,
    val currentIp: String?
) : RecyclerView.Adapter<ServerViewHolder>() {

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val model = servers[position]
        AppUtils.logMessage("citiesLogcat", "onBindViewHolder: ${model?.Name} ${model?.IP}")
        holder.binding.apply {
            divider3.hide()
            name.text = model?.Name
            serverStrength.show()

            // Description is matched exactly and case-sensitively; any other value clears the
            // image, so a recycled row never keeps the icon of the server it showed before.
            when (model?.Description) {
                "Gaming" -> serverType.setImageResource(R.drawable.ic_gaming)
                "Location" -> serverType.setImageResource(R.drawable.ic_location)
                "Streaming" -> serverType.setImageResource(R.drawable.ic_streaming)
                else -> serverType.setImageDrawable(null)
            }

            // The shadow needs both the IP match and connectionState 2 or 3; if the IPs match
            // under any other state, the shadow is hidden.
            val isCurrent = currentIp == model?.IP
            if (isCurrent && (VpnApplication.connectionState == 3 || VpnApplication.connectionState == 2)) {
                shadow.show()
            } else {
                shadow.hide()
            }

            // A null or unlisted strength gets the same background as POOR, so every bind sets a
            // background on the reused view.
            when (model?.strength) {
                ServerStrength.POOR -> serverStrength.setBackgroundResource(R.drawable.bg_strength_poor)
                ServerStrength.EXCELLENT -> serverStrength.setBackgroundResource(R.drawable.bg_strength_strong)
                ServerStrength.GOOD -> serverStrength.setBackgroundResource(R.drawable.bg_strength_moderate)
                else -> serverStrength.setBackgroundResource(R.drawable.bg_strength_poor)
            }
            // The listener holds this holder, the model and the position as they are at bind time,
            // together with the adapter it reads its flags from.
            root.setOnClick(ServerClickListener(holder, model, this@ServerAdapter, position))
            AppUtils.logMessage(
                "citiLogcat",
                "onBindViewHolder: ${model?.ID}|| $selectedServerId ||$model== $selectedModel "
            )

            // The pro badge appears only for a premium server shown to a non-premium user, and
            // premium users never see it.
            if (model?.Premium == true && !premiumUser) {
                ivPro.show()
            } else {
                ivPro.hide()
            }
            // A row counts as chosen if any one of three matches holds: the same model, the same
            // ID as selectedServerId, or the same IP as currentIp. For example, a row whose IP
            // equals currentIp is chosen even when selectedModel points at another server.
            if (model == selectedModel || selectedServerId == model?.ID || currentIp == model?.IP) {
                when {
                    // In connectionState 2 or 3, a chosen row gets the selected icon and the
                    // subtitle tint. In any other state it takes the same unselected icon and
                    // title tint as a row that is not chosen.
                    VpnApplication.connectionState == 2 || VpnApplication.connectionState == 3 -> {

                        selectedIcon.setImageResource(R.drawable.ic_selected)
                        serverStrength.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.app_subtitle_color
                                )
                            )
                        serverType.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.app_subtitle_color
                                )
                            )

                    }

                    else -> {
                // Every branch sets both tints and the icon, so a recycled view never carries
                // another row's highlight.
                serverStrength.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.server_title_color
                        )
                    )
                serverType.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.server_title_color
                        )
                    )
                selectedIcon.setImageResource(R.drawable.ic_unselected)
            }
                }
            } else {
                serverStrength.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.server_title_color
                        )
                    )
                serverType.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.server_title_color
                        )
                    )
                selectedIcon.setImageResource(R.drawable.ic_unselected)
            }

        }
    }

    /**
     * Null entries are counted, so they are bound as rows.
     */
    override fun getItemCount(): Int {
        return servers.size
    }


    /**
     * Child views are looked up in a fixed order, and missingId is advanced before each lookup, so
     * the exception names the first view that item_server lacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_server, parent, false)
        // Id of the child view that is looked up, reported if it is missing
        var missingId = R.id.name
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
        if (name != null) {
            missingId = R.id.divider3
            val divider3 = ViewBindings.findChildViewById<View>(view, R.id.divider3)
            if (divider3 != null) {
                missingId = R.id.server_type
                val serverType = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.server_type)
                if (serverType != null) {
                    missingId = R.id.iv_pro
                    val ivPro = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_pro)
                    if (ivPro != null) {
                        missingId = R.id.selected_icon
                        val selectedIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.selected_icon)
                        if (selectedIcon != null) {
                            missingId = R.id.server_strength
                            val serverStrength = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.server_strength)
                            if (serverStrength != null) {
                                missingId = R.id.shadow
                                val shadow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.shadow)
                                if (shadow != null) {
                                    // The inflated root must be a ConstraintLayout, because
                                    // ItemServerBinding takes it as its root.
                                    val layout = view as ConstraintLayout
                                    val binding = ItemServerBinding(
                                        layout,
                                        name,
                                        divider3,
                                        serverType,
                                        ivPro,
                                        selectedIcon,
                                        serverStrength,
                                        shadow
                                    )
                                    val holder = ServerViewHolder(layout)
                                    // onBindViewHolder and ServerClickListener both read
                                    // holder.binding, so it is set before the holder is returned.
                                    holder.binding = binding
                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
