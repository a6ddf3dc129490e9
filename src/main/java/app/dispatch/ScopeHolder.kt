/*
 * Dispatches one callback on kind and casts target to the type that kind needs. Any other kind
 * does nothing, and every call returns Unit.
 */
package app.dispatch

import app.belrotix.BelroTixController
import app.context.ContextScope
import app.context.TrackingContext
import app.plans.PlanItem

/**
 * A callback picked by kind. Kind 6: a plan chosen on the pro screen becomes the plan the
 * subscribe button acts on. Kind 28: the error logger of a TrackingContext, which keeps each error.
 */
class ScopeHolder(private val target: Any, private val kind: Int) : ContextScope(), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (kind) {
            28 -> (target as TrackingContext).children.add(p1 as Any)
            // Exactly one flag is set for weekly, monthly or yearly, so monthly gives false, true,
            // false; any other key clears all three.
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
