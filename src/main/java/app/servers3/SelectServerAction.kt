/*
 * A no-argument function object that runs when a server row is picked. It first plays a scale-down
 * animation on the group's main layout, then updates the CountryAdapter's shared selection.
 * Picking the server that is already selected clears both selectedServer and selectedIndex.
 * Picking any other server stores it together with its group's index.
 */
package app.servers3

import app.ui.animateScaleDown
import app.ui2.ItemCountryBinding
import app.view2.AppUtils
import com.app.superFastVpnLite.core.network.models.GroupModel
import com.app.superFastVpnLite.core.network.models.ServerModel

class SelectServerAction(
    val binding: ItemCountryBinding,
    val adapter: CountryAdapter,
    val group: GroupModel,
    val server: ServerModel?
) : () -> Unit {

    override fun invoke() {

        binding.mainLayout.animateScaleDown()

        val index = adapter.groups?.indexOf(group)
        // A null groups list gives a null index and carries on; only a group missing from the list
        // (-1) stops the update.
        if (index != null && index == -1) return

        val previouslySelected = adapter.selectedServer
        val clickedServer = this.server

        // Equality is ServerModel's own. Tapping the same server twice therefore selects it, then
        // clears it.
        if (clickedServer == previouslySelected) {
            adapter.selectedServer = null
            adapter.selectedIndex = null
        } else {
            adapter.selectedServer = clickedServer
            adapter.selectedIndex = if (clickedServer == null) null else index
        }

        AppUtils.logMessage(
            "citiesLogcat",
            "Selected: ${clickedServer?.Name} ${clickedServer?.IP}"
        )
    }
}
