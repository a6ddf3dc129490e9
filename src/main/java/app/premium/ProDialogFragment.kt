/*
 * Shows the plan list and wires three views to DialogClickAction with different kinds: 8 for
 * subscribe, 4 for cancel and 0 for terms. Prices come from the billing manager of the
 * activity-scoped SubscriptionViewModel. Each productList emission runs DialogClickAction kinds 1
 * and 2, and each purchaseResult runs ClickHandler kind 6. updatePrices and the untyped
 * PlanAdapter.submitList let those actions pass an ArrayList<*> straight through.
 */
package app.premium

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlanAdapter
import app.plans.PlanItem
import app.subscription.SubscriptionViewModel
import app.tagged.ClickHandler
import app.ui.ViewExtensions
import com.app.superFastVpnLite.R

/**
 * The pro (premium upsell) dialog: the plans with the billing service's prices and a button that
 * buys the yearly plan. Its clicks and the price updates run through DialogClickAction.
 */
class ProDialogFragment : DialogFragment() {

    /** When set, leaving the dialog for a link or a purchase turns ads off (DialogClickAction). */
    var dialogState: Any? = null

    /**
     * activityViewModels shares this instance with the host activity, so the billing manager and
     * its LiveData outlive the dialog.
     */
    val planViewModel by activityViewModels<SubscriptionViewModel>()

    /**
     * The "yearly" key starts selected, and the adapter is given an empty click lambda.
     */
    val plansAdapter = PlanAdapter { }.apply { selectedKey = "yearly" }

    /** The dialog that a finished yearly purchase closes (ClickHandler kind 6). */
    val purchaseDialog: Dialog?
        get() = dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_pro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvPlans).let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = plansAdapter
        }
        ViewExtensions.setOnClick(DialogClickAction(this, 8), view.requireViewById<View>(R.id.btnSubscribe))
        ViewExtensions.setOnClick(DialogClickAction(this, 4), view.requireViewById<View>(R.id.btnCancel))
        ViewExtensions.setOnClick(DialogClickAction(this, 0), view.requireViewById<View>(R.id.tvTerms))
        // With no billing manager the three buttons still work, but no prices or purchase results
        // are observed.
        val billing = planViewModel.billingManager ?: return
        // Observing with viewLifecycleOwner stops delivery once the dialog's view is destroyed. A
        // LiveData that already holds a list delivers it as soon as the view starts.
        billing.productList.observe(viewLifecycleOwner) {
            DialogClickAction(this, 1).invoke(it)
            DialogClickAction(this, 2).invoke(it)
        }
        billing.purchaseResult.observe(viewLifecycleOwner) { ClickHandler(planViewModel, 6, this).invoke(it) }
    }

    /** Writes the yearly plan's price of the list; the dialog variant does not change the text. */
    fun updatePrices(variant: String, plans: ArrayList<*>) {
        // Entries that are not PlanItem are dropped. With no "yearly" plan in the list, the price
        // text keeps whatever it showed before.
        val yearly = plans.filterIsInstance<PlanItem>().firstOrNull { it.key == "yearly" } ?: return
        // A null price is formatted as an empty string. view is null once the view is destroyed,
        // so the call then does nothing.
        view?.findViewById<TextView>(R.id.tvPrice)?.text = getString(R.string.pro_dialog_yearly_price, yearly.price ?: "")
    }
}

/** DialogClickAction hands the plans over untyped; the PlanItems among them are shown. */
internal fun PlanAdapter.submitList(list: ArrayList<*>) = submitList(list.filterIsInstance<PlanItem>())
