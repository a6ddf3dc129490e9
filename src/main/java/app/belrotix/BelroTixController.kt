/*
 * Holds the pro screen's view references, selected-plan flags and billing objects, and fills the
 * free-trial card and subscribe button from a list of plans. Observers and click listeners in the
 * package write noInternet, read the plan flags and call showPlans, which calls
 * showPlaceholderPrices when the yearly plan is selected. The activity and freeTrialCardLl fields
 * must be assigned first, because showPlans returns early without them. A completed purchase marks
 * the session premium and restarts at HomeActivity.
 */
package app.belrotix

import android.app.Application
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlanAdapter
import app.adapter.SubscriptionListAdapter
import app.plans.PlanItem
import app.prefs.SessionStore
import app.subscription.SubscriptionPrefs
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.LayoutFreeTrialCardBinding
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import connectivity.InternetConnectivityChecker
import kotlinx.coroutines.launch
import premium.PremiumViewModel
import app.state.AppState
import app.subscription.SubscriptionViewModel
import android.content.Intent
import app.ui.setTwoLineText
import com.google.android.material.button.MaterialButton
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import java.util.Locale

class BelroTixController(
    val application: Application,
    val sessionRepository: SettingsRepository,
    val firebaseRCRepository: RemoteConfigManager,
) {
    var billingViewModel: PremiumViewModel? = null

    var presenter: SubscriptionViewModel? = null

    var activity: FragmentActivity? = null

    var progressBar: ProgressBar? = null

    var recycler: RecyclerView? = null

    var subscribeButton: MaterialButton? = null

    var titleText: TextView? = null

    var subtitleText: TextView? = null

    var infoText: TextView? = null

    var lifecycleOwner: LifecycleOwner? = null

    var planRecyclerView: RecyclerView? = null

    var planAdapter: PlanAdapter? = null

    /**
     * Set by the kind 0 BelroTixClickListener when plans are unavailable and cleared by showPlans;
     * while it is true, the subscribe button shows a server-error toast instead of billing.
     */
    var noInternet = false
    var isMonthly = false
    var isWeekly = false

     var freeTrialCardLl: LayoutFreeTrialCardBinding?=null
    /**
     * Yearly is selected by default, but the click listener checks weekly and monthly first, so
     * setting either of those to true overrides it without clearing it.
     */
    var isYearly = true
    fun showPlans(
        plans: ArrayList<PlanItem>,
    ) {
        val fragment = this.activity ?: return
        val views = this.freeTrialCardLl ?: return
        noInternet = false
        if (isYearly) {
            showPlaceholderPrices()
        } else {
            subscribeButton?.text = fragment.getString(R.string.try_now_without_limit)
        }
        // Plans are read by index, so the list needs at least three entries, with index 2
        // supplying the heading price and trial days. A first price of "---" selects the
        // default-price heading; otherwise a null or empty index-2 price still shows "---" inside
        // the formatted heading.
        val headingPrice = if (plans[0].price != "---") {
            String.format(fragment.getString(R.string.android_your_price),
                plans.get(2).price.takeIf { it?.isNotEmpty() == true }
                    ?: "---")
        } else {
            fragment.getString(R.string.android_default_price)
        }
        (views.priceTitle as TextView).apply {
            text = headingPrice
        }
        // The card's plan price follows the stored token, not the plans list: each known token
        // picks its default price string, and any other token shows the default-price text.
        val priceText = when (sessionRepository.getToken()) {
            "monthly" -> {
                java.lang.String.format(
                    Locale.getDefault(),
                    application.getString(R.string.default_text_withoutprice),
                    application.getString(R.string.default_price_monthly)
                )
            }
            "yearly" -> {
                java.lang.String.format(
                    Locale.getDefault(),
                    application.getString(R.string.default_text_withoutprice),
                    application.getString(R.string.default_price_yearly)
                )
            }

            "weekly" -> {
                java.lang.String.format(
                    Locale.getDefault(),
                    application.getString(R.string.default_text_withoutprice),
                    application.getString(R.string.default_price_weekly)
                )
            }
            else -> {
                fragment.getString(R.string.android_default_price)
            }

        }
        (views.planPrice as TextView).apply {
            text = priceText
        }
        (views.billingNote as TextView).text = String.format(
            fragment.getString(R.string.withoutprice_billed_per_year),
            plans[2].trialDays.takeIf { it.isNotEmpty() } ?: "---"
        )

    }
    /**
     * Fills the yearly price line and the two-line subscribe button; with no cached plans the
     * button shows "--/--" for both trial and price instead of reading AppState.planList index 2.
     */
    fun showPlaceholderPrices() {
        val fragment = this.activity ?: return
        (freeTrialCardLl?.planPrice as TextView?)?.apply {
            text = String.format(
                Locale.getDefault(),
                application.getString(R.string.default_text_withoutprice),
                application.getString(R.string.default_price_yearly)
            )
        }

        if (AppState.planList.isNotEmpty()) {
                subscribeButton?.setTwoLineText(
                    String.format(
                        fragment.getString(R.string.android_pro_yearly_price_format),
                        AppState.planList.get(2).trialDays,
                        AppState.planList.get(2).price
                    )
                 )
        }  else {
            subscribeButton?.setTwoLineText(
                String.format(
                    fragment.getString(R.string.android_pro_yearly_price_format),
                    "--/--",
                    "--/--"
                )
            )
        }
    }
    /**
     * Both are built on first access by BelroTixFactory kinds 0 and 1; proAdapter captures the
     * stored token as its current package only at that moment.
     */
    internal val connectivityChecker by lazy { BelroTixFactory(this, 0)() as InternetConnectivityChecker }
    val proAdapter by lazy { BelroTixFactory(this, 1)() as SubscriptionListAdapter }

    /**
     * Built during construction, so sessionRepository.source.c must already be a SessionStore or
     * the cast throws as the controller is created.
     */
    val prefs = SubscriptionPrefs(sessionRepository.source.c as SessionStore)

    /** True until plans are shown. */
    var isLoading = true

    fun onBillingStateChanged(activity: FragmentActivity, connected: Boolean?) {
        AppUtils.logMessage("billingLogcat", "onBillingStateChanged: $connected")
    }

    /**
     * A bought plan makes the user premium and goes on to Home; a purchase that ended otherwise
     * leaves the user as they were.
     */
    fun onPurchaseStateChanged(billing: PremiumViewModel, purchased: Boolean?) {
        val activity = this.activity ?: return
        if (purchased != true) return
        // The work runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed first. The task flags clear the back stack so the pro screen cannot be
        // returned to from Home.
        activity.lifecycleScope.launch {
            sessionRepository.setPremiumEnabled(true)
            val intent = Intent(activity, HomeActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
        }
    }
    }
