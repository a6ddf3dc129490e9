/*
 * Handles clicks on the app-selection screen, with the action chosen at construction: 0 closes the
 * activity, 1 to 3 switch the list mode, and any other value opens SplitActivity. Modes 1 to 3 are
 * refused with a toast while VpnApplication.connectionState is 2. Otherwise a coroutine on the
 * activity's ioDispatcher updates the session store, and the matching list is shown right away,
 * without waiting for that coroutine to finish.
 */
package app.bririra.ui

import androidx.datastore.preferences.core.edit
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.prefs.AllowSelectedReader
import app.prefs.PrefsEditBlock
import app.prefs.SessionStore
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.bririRa.SplitActivity
import com.app.superFastVpnLite.feature.bririRa.BririRaSelectionActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SplitClickAction(private val activity: BririRaSelectionActivity, private val action: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                if (VpnApplication.connectionState == 2) {
                    val string = activity.getString(R.string.disconnect_and_try)
                    AppUtils.showToast(activity, string)
                } else {
                    activity.lifecycleScope.launch(activity.ioDispatcher) {
                        val store = activity.sessionRepository.source.c as SessionStore
                        // runBlocking holds the IO thread until the AllowSelectedReader block
                        // finishes; actions 1 and 2 run the same block and differ only in which
                        // list is shown.
                        runBlocking(block = AllowSelectedReader(store))
                    }
                    activity.showNotTunnelApps()

                }

            }
            2 -> {
                if (VpnApplication.connectionState == 2) {
                    val string = activity.getString(R.string.disconnect_and_try)
                    AppUtils.showToast(activity, string)
                } else {
                    activity.lifecycleScope.launch(activity.ioDispatcher) {
                        val store = activity.sessionRepository.source.c as SessionStore
                        runBlocking(block = AllowSelectedReader(store))
                    }
                    activity.showSelectedApps()
                }

            }
            3 -> {
                if (VpnApplication.connectionState == 2) {
                    val string = activity.getString(R.string.disconnect_and_try)
                    AppUtils.showToast(activity, string)
                } else {
                    activity.lifecycleScope.launch(activity.ioDispatcher) {
                        val store = activity.sessionRepository.source.c as SessionStore
                        // Action 3 instead edits the settings DataStore obtained from
                        // store.context with PrefsEditBlock(2, null).
                        store.settingsDataStore(store.context).edit(PrefsEditBlock(2, null))
                    }
                    activity.showAllApps()
                }

            }
            else -> {
                // Every action value other than 0 to 3 lands here.
                activity.startActivity(Intent(activity, SplitActivity::class.java))
            }
        }
    }
}
