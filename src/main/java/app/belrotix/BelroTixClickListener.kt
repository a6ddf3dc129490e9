/*
 * Reacts to pro-screen events according to kind. Kind 0 takes a Boolean observer value and falls
 * back to default plans when it is false and no plans are cached. Kind 1 handles the subscribe
 * button, subscribing to or unsubscribing from the selected plan through the presenter's billing
 * manager. Any other kind unsubscribes from the yearly plan. It reads and writes
 * BelroTixController state, mainly noInternet and the isWeekly, isMonthly and isYearly flags, so
 * the controller must have these set before an event arrives.
 */
package app.belrotix

import androidx.fragment.app.FragmentActivity
import com.app.superFastVpnLite.R
import app.state.AppState
import app.ui.hide
import app.view2.AppUtils

// Click and observer handling for the pro screen, selected by kind.
class BelroTixClickListener(
    private val controller: BelroTixController,
    private val fragment: FragmentActivity,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Secondary constructor that takes the same arguments in swapped order and always builds the
     * subscribe-button handler, kind 1.
     */
    constructor(
        fragment: FragmentActivity,
        controller: BelroTixController,
    ) : this(controller, fragment, 1)
    override operator fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // Only a false value with an empty AppState.planList shows the defaults; a true
                // value, or a false one while plans are cached, just clears noInternet.
                if (!(o as Boolean) && AppState.planList.isEmpty()) {
                    controller.noInternet = true
                    controller.progressBar?.hide()
                    AppUtils.logMessage(
                        "billingLogcat",
                        "onObserver: no internet else"
                    )
                    // The same default plans go to both the price card and proAdapter, so the two
                    // views agree.
                    controller.showPlans((AppState.defaultPlans(fragment)))
                    controller.proAdapter
                        .submitList(AppState.defaultPlans(fragment))
                } else {
                    controller.noInternet = false
                }
            }
            1 -> {
                AppUtils.logFirebaseEvent(fragment, "pro_screen_subscribe_now_btn_click")
                if (AppUtils.isNetworkConnected(fragment)) {
                    // noInternet stays true after the kind 0 fallback, so a click while only
                    // default plans are shown gets the server-error toast rather than a billing
                    // call.
                    if (!controller.noInternet) {
                        // Flags are checked in the order weekly, monthly, yearly, so if more than
                        // one is true the earliest wins, and with all three false nothing happens.
                        // In each branch a stored token equal to the plan name means that plan is
                        // current, so the click unsubscribes; any other token subscribes. Example:
                        // with token "monthly" and only isYearly true, the click subscribes to
                        // yearly.
                        when {
                            controller.isWeekly -> if (controller.sessionRepository.getToken() != "weekly") {
                                AppUtils.logFirebaseEvent(fragment, "pro_screen_weekly_subscribe_btn_click")
                                controller.presenter?.billingManager?.subscribe(fragment, "weekly")
                            } else {
                                AppUtils.logFirebaseEvent(fragment, "pro_screen_weekly_un_subscribe_btn_click")
                                controller.presenter?.billingManager?.unsubscribe(fragment, "weekly")
                            }
                            controller.isMonthly -> if (controller.sessionRepository.getToken() != "monthly") {
                                AppUtils.logFirebaseEvent(fragment, "pro_screen_monthly_subscribe_btn_click")
                                controller.presenter?.billingManager?.subscribe(fragment, "monthly")
                            } else {
                                AppUtils.logFirebaseEvent(fragment, "pro_screen_monthly_un_subscribe_btn_click")
                                controller.presenter?.billingManager?.unsubscribe(fragment, "monthly")
                            }
                            // isYearly selects the yearly plan.
                            controller.isYearly -> {
                                if (controller.sessionRepository.getToken() != "yearly") {
                                AppUtils.logFirebaseEvent(fragment, "pro_screen_yearly_subscribe_btn_click")
                                AppUtils.logMessage("LAUNCH", "isYearly")
                                    controller.presenter?.billingManager?.subscribe(fragment, "yearly")
                                } else {
                                    AppUtils.logFirebaseEvent(fragment, "pro_screen_yearly_un_subscribe_btn_click")
                                    controller.presenter?.billingManager?.unsubscribe(fragment, "yearly")
                                }
                            }
                        }
                    } else {
                        AppUtils.showToast(fragment, fragment.getString(R.string.error_server))
                    }
                } else {
                    AppUtils.showToast(fragment, fragment.getString(R.string.no_internet))
                }
            }
            else -> {
                controller.presenter?.billingManager?.unsubscribe(fragment, "yearly")
            }
        }
        // Unit is returned only to satisfy the (Any?) -> Any function type.
        return Unit
    }
}
