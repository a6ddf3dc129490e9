/*
 * Connects to Google Play Billing as soon as it is constructed and exposes the results through
 * LiveData. On a good connection it queries the three subscription products and keeps their
 * details by id for later purchases. It also runs them through PriceDispatcher to build and post
 * the plan list, and separately posts whether any subscription is held. subscribe depends on those
 * details being loaded. Purchase outcomes arrive in onPurchasesUpdated because the client is built
 * with this object as its listener.
 */
package app.purchases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.billing.PriceDispatcher
import app.billing.ProductDetails
import app.billing.ProductPrice
import app.dispatch.DispatchTask
import app.plans.PlanItem
import app.subscription.PriceListener
import app.tagged.ClickHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Holds the billing connection: it loads the weekly, monthly and yearly subscriptions with their
 * prices, launches the purchase flow of one of them and reports what the flow ended with.
 */
class BillingManager(context: Context) : PurchasesUpdatedListener {

    /**
     * Registering this object as the listener routes the outcome of every purchase flow started on
     * this client to onPurchasesUpdated.
     */
    val mBillingClient: BillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    var offerToken: String? = null

    /**
     * Filled by the details query and keyed by productId. subscribe looks up here, so while the
     * map is empty no purchase can start.
     */
    private val products = HashMap<String, ProductDetails>()

    /**
     * Exactly one PriceListener is registered, and the plan list is later read back from index 0
     * of priceListeners.
     */
    private val prices = PriceDispatcher().apply { priceListeners.add(PriceListener()) }

    /** True once the billing service is connected. */
    val billingState = MutableLiveData<Boolean>()

    /** The plans with the service's prices, weekly, monthly and yearly. */
    val productList = MutableLiveData<ArrayList<PlanItem>>()

    /** True when a launched purchase was bought, false when it ended otherwise. */
    val purchaseResult = MutableLiveData<Boolean>()

    /** True when the service holds a bought subscription. */
    val isPurchased = MutableLiveData<Boolean>()

    init {
        mBillingClient.startConnection { result ->
            billingState.postValue(result.responseCode == BillingClient.BillingResponseCode.OK)
            // The queries run only on an OK connection. On any other code billingState becomes
            // false, and productList and isPurchased get no value.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                mBillingClient.queryProductDetailsAsync(listOf("weekly", "monthly", "yearly")) { _, list ->
                    val payload = LinkedHashMap<String, ProductPrice>()
                    for (details in list) {
                        products[details.productId] = details
                        // Only the first offer of each subscription supplies the period and price.
                        // A product whose offer details are null gets null for both.
                        val offer = details.subscriptionOfferDetails?.get(0)
                        payload[details.productId] = ProductPrice(details.productId, offer?.billingPeriod, offer?.let { listOf(ProductPrice.PricingPhase(it.formattedPrice, it.currencyCode)) })
                    }
                    // The price update builds the weekly, monthly and yearly plans with the yearly trial days.
                    DispatchTask(prices, 2, payload).run()
                    // DispatchTask.run is called directly, so the plans are built on this
                    // callback's thread. They are then copied into a new ArrayList and posted.
                    productList.postValue(ArrayList(prices.priceListeners[0].state.planList.plans))
                }
                // Any subscription purchase the service returns posts true; an empty list posts
                // false.
                mBillingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS) { _, purchases ->
                    isPurchased.postValue(purchases.isNotEmpty())
                }
            }
        }
    }

    fun saveOfferToken(token: String) {
        offerToken = token
    }

    /** Launches the purchase flow of the plan; nothing happens before its product is loaded. */
    fun subscribe(activity: Activity, productId: String) {
        // An id other than weekly, monthly or yearly is never in products, so the call also
        // returns for it.
        val details = products[productId] ?: return
        // ClickHandler kind 3 receives the ProductDetails and starts the flow with the activity;
        // the outcome comes back through onPurchasesUpdated.
        ClickHandler(this, 3, activity).invoke(details)
    }

    /** Opens the store's page where the subscription of the plan is managed or cancelled. */
    fun unsubscribe(activity: Activity, productId: String) {
        try {
            // Any exception from starting the activity, such as having no app that can open the
            // page, is caught and ignored.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=${activity.packageName}")
                )
            )
        } catch (_: Exception) {
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Only an OK response with at least one purchase counts as bought. A cancel, an error, or
        // a null or empty list posts false.
        purchaseResult.postValue(result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty())
        // A bought subscription is now held by the service
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) isPurchased.postValue(true)
    }
}
