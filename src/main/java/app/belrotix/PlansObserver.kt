/*
 * Receives plan lists from an observer. Kind 0 passes them to the controller's planAdapter. Any
 * other kind hides the progress bar, caches non-empty lists in AppState, refreshes the price card
 * through showPlans and feeds proAdapter.
 */
package app.belrotix

import app.plans.PlanItem
import app.state.AppState
import app.ui.hide
import app.view2.AppUtils

class PlansObserver(  private val controller: BelroTixController,  private val kind: Int) : (Any?) -> Any {
    override operator fun invoke(o: Any?): Any {
        val list = o as ArrayList<PlanItem>?
        when (kind) {
            0 -> {
                controller.planAdapter?.submitList(list)
            }
            else -> {
                controller.progressBar?.hide()
                // A null or empty list leaves the earlier AppState.planList in place, which
                // showPlaceholderPrices and the click listener's fallback check still read.
                if (!list.isNullOrEmpty()) {
                    AppState.planList = list
                }
                controller.showPlans(list!!)
                AppUtils.logMessage("billingLogcat", "onObserver: if " + list + " ")

                controller.proAdapter
                    .submitList(list)
            }
        }
        return Unit
    }


}
