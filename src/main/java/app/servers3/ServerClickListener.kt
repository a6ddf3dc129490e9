/*
 * Handles a tap on one server row. With no network it only shows a toast. A premium server tapped
 * by a non-premium user opens SubscriptionActivity from the hosting fragment. Tapping the row
 * whose IP is currentIp while connectionState is nonzero shows an already-connected toast.
 * Otherwise it records the selection on the adapter and passes the adapter's selectedModel and the
 * row position to onSelected.
 */
package app.servers3

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import holders.ServerViewHolder
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.network.models.ServerModel
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity

internal class ServerClickListener(
    private val holder: ServerViewHolder,
    private val server: ServerModel?,
    private val adapter: ServerAdapter,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = holder.itemView.context
        if (AppUtils.isNetworkConnected(context)) {
            if (server?.Premium == true && !adapter.premiumUser) {
                adapter.serverCitiesCallback.startActivity(
                    Intent(
                        adapter.serverCitiesCallback.requireActivity(),
                        SubscriptionActivity::class.java
                    )
                )
            } else if (adapter.currentIp == server?.IP && VpnApplication.connectionState != 0) {
                AppUtils.showToast(context, context.getString(R.string.already_connected))
            } else {
                // Below API 33 there is no runtime notification permission to check. Without the
                // permission, selectedModel is left as it was, so onSelected receives the earlier
                // selection rather than this server.
                if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) == 0
                ) {
                    adapter.selectedModel = server
                    // Rebinds the tapped row and the row before it, so their highlighting is
                    // recomputed from the new selectedModel.
                    adapter.notifyItemChanged(position - 1)
                    adapter.notifyItemChanged(position)
                    holder.binding.selectedIcon.setImageResource(R.drawable.ic_selected)
                }
                adapter.onSelected.invoke(adapter.selectedModel, position)
            }
        } else {
            AppUtils.showToast(
                context,
                context.getString(R.string.no_internet_message)
            )
        }
    }
}
