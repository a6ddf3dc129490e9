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
import holders.ServerViewHolder
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.app.superFastVpnLite.databinding.ItemServerBinding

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

            when (model?.Description) {
                "Gaming" -> serverType.setImageResource(2131165471)
                "Location" -> serverType.setImageResource(2131165483)
                "Streaming" -> serverType.setImageResource(2131165524)
                else -> serverType.setImageDrawable(null)
            }

            val isCurrent = currentIp == model?.IP
            if (isCurrent && (VpnApplication.connectionState == 3 || VpnApplication.connectionState == 2)) {
                shadow.show()
            } else {
                shadow.hide()
            }

            when (model?.strength) {
                ServerStrength.POOR -> serverStrength.setBackgroundResource(2131165513)
                ServerStrength.EXCELLENT -> serverStrength.setBackgroundResource(2131165514)
                ServerStrength.GOOD -> serverStrength.setBackgroundResource(2131165515)
                else -> serverStrength.setBackgroundResource(2131165513)
            }
            root.setOnClick(ServerClickListener(holder, model, this@ServerAdapter, position))
            AppUtils.logMessage(
                "citiLogcat",
                "onBindViewHolder: ${model?.ID}|| $selectedServerId ||$model== $selectedModel "
            )

            if (model?.Premium == true && !premiumUser) {
                ivPro.show()
            } else {
                ivPro.hide()
            }
            if (model == selectedModel || selectedServerId == model?.ID || currentIp == model?.IP) {
                when {
                    VpnApplication.connectionState == 2 || VpnApplication.connectionState == 3 -> {

                        selectedIcon.setImageResource(2131165451)
                        serverStrength.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    2131034146
                                )
                            )
                        serverType.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    2131034146
                                )
                            )

                    }

                    else -> {
                serverStrength.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131035065
                        )
                    )
                serverType.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131035065
                        )
                    )
                selectedIcon.setImageResource(2131165530)
            }
                }
            } else {
                serverStrength.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131035065
                        )
                    )
                serverType.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131035065
                        )
                    )
                selectedIcon.setImageResource(2131165530)
            }

        }
    }

    override fun getItemCount(): Int {
        return servers.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131492972, parent, false)
        // Id of the child view that is looked up, reported if it is missing
        var missingId = 2131296464
        val name = ViewBindings.findChildViewById<TextView>(view, 2131296464)
        if (name != null) {
            missingId = 2131296558
            val divider3 = ViewBindings.findChildViewById<View>(view, 2131296558)
            if (divider3 != null) {
                missingId = 2131296728
                val serverType = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296728)
                if (serverType != null) {
                    missingId = 2131296739
                    val ivPro = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296739)
                    if (ivPro != null) {
                        missingId = 2131296743
                        val selectedIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296743)
                        if (selectedIcon != null) {
                            missingId = 2131296999
                            val serverStrength = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131296999)
                            if (serverStrength != null) {
                                missingId = 2131297000
                                val shadow = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131297000)
                                if (shadow != null) {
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
                                    holder.binding = binding
                                    return holder
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
