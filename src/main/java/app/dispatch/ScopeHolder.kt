package app.dispatch

import app.belrotix.BelroTixController
import app.plans.PlanItem

/**
 * A callback picked by kind. Kind 6: a plan chosen on the pro screen becomes the plan the
 * subscribe button acts on.
 */
class ScopeHolder(private val target: Any, private val kind: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            6 -> {
                val controller = target as BelroTixController
                val key = (p1 as PlanItem).key
                controller.isWeekly = key == "weekly"
                controller.isMonthly = key == "monthly"
                controller.isYearly = key == "yearly"
            }
        }
        return Unit
    }
}
