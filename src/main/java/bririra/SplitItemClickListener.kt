package bririra

import android.annotation.SuppressLint
import android.view.View
import app.list.AppList
import app.bririra.ui.addSplitApp
import app.bririra.ui.removeSplitApp
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.bririRa.SplitActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SplitItemClickListener(
    private val adapter: SplitAppAdapter,
    private val item: AppList,
    private val selected: Boolean,
    private val position: Int
) : View.OnClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view: View) {

        // When connectionState is 2 the selection is left unchanged and only a toast is shown.
        if (VpnApplication.connectionState != 2) {
            val activityCallback = adapter.bririRaCallback
            val currentSet = adapter.selectedPackages

            // selected and position were captured when the row was bound, so they reflect that
            // bind, not necessarily the current set.
            // The set is changed on the main thread before the IO coroutine starts, so a rebind
            // right away already shows the new state.
            if (selected) {
                currentSet.remove(item.packages)

                // The adapter's callback must be a SplitActivity, otherwise this cast throws.
                val activity = activityCallback as SplitActivity
                // Launched in the activity's lifecycle scope, so the work is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch(
                    activity.ioDispatcher
                ) { removeSplitApp(activity, item.packages) }
            } else {
                currentSet.add(item.packages)

                val activity = activityCallback as SplitActivity
                activity.lifecycleScope.launch(
                    activity.ioDispatcher
                ) { addSplitApp(activity, item.packages) }
            }

            val sourceList = adapter.listStorage
            // Guards against a stale bind position after the list has shrunk.
            if (position in sourceList.indices) {
                adapter.notifyItemChanged(position)
            }

            val copyList = adapter.itemsCopy
            var originalIndex = -1
            for (index in copyList.indices) {
                if (copyList[index].packages == item.packages) {
                    originalIndex = index
                    break
                }
            }

            // A full refresh runs only when the item is in the snapshot and the live list size
            // differs from it.
            if (originalIndex >= 0 && sourceList.size != copyList.size) {
                adapter.notifyDataSetChanged()
            }
        } else {
            val context = adapter.context
            val message = context.getString(R.string.split_disconnect_first)
            AppUtils.showToast(context, message)
        }
    }
}
