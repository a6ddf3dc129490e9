/*
 * Acts as a function object whose behaviour kind selects. Kind 0 receives the loaded app list. A
 * non-empty list is stored as packageList, wrapped in a new SplitAppAdapter together with the
 * session repository's split apps, and shown with the progress bar hidden. An empty list only
 * reveals the empty-state layout. Any other kind receives a View and finishes the activity. invoke
 * always returns Unit.
 */
package app.bririra.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import app.list.AppList
import app.ui.hide
import app.ui.show
import com.app.superFastVpnLite.feature.bririRa.SplitActivity
import bririra.SplitAppAdapter

class SplitListCallback(
    private val activity: SplitActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {

        when (kind) {
            0 -> {
                val list = value as List<AppList>

                if (list.isNotEmpty()) {
                    val binding = activity.binding
                    if (binding != null) {
                        activity.packageList = list
                        val recyclerView = binding.list
                        if (recyclerView != null) {
                            val adapter = SplitAppAdapter(
                                activity,
                                ArrayList(list),
                                activity,
                                activity.sessionRepository.getSplitApps().toHashSet()
                            )
                            activity.adapter = adapter
                            recyclerView.layoutManager = LinearLayoutManager(activity)
                            recyclerView.adapter = activity.adapter
                            val oldList = activity.apps
                            if (oldList != null && oldList.size == list.size) {
                                if (activity.tunnelingEnabled) {
                                }
                            }
                            // apps keeps this list for the size comparison on the next call.
                            activity.apps = list
                        }
                        recyclerView.show()
                        binding.pbLoading.hide()
                    }
                    activity.binding?.layoutEmpty?.container?.hide()
                } else {
                    activity.binding?.layoutEmpty?.container?.show()
                }

            }
            else -> {
                val view = value as View
                activity.finish()
            }
        }
        return Unit
    }
}
