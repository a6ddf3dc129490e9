/*
 * Runs SubscriptionActivity as the splash opens it, with the splash flag set. It checks the plan
 * rows, the texts drawn from the selected plan, and where subscribe and close lead. rows forces a
 * 1080 by 1920 pixel measure and layout so the RecyclerView has child views to read. Purchases go
 * through the application's billingManager, and BillingClient.setPurchaseResult decides whether a
 * purchase succeeds. That result and AppState.planList are cleared before each test, so plans and
 * results do not carry over.
 */
package com.app.superFastVpnLite.feature.subscription

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state.AppState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pro screen as the splash opens it: plans with the billing service's prices (or the default
 * plans offline), one selected, subscribe launches the purchase of the selected plan, close goes
 * on to Home; and a purchase that a test sets to succeed makes the user premium.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // A fresh empty plan list, so no plans from an earlier test are present at launch.
        AppState.planList = ArrayList()
        BillingClient.setPurchaseResult(null)
    }

    @After
    fun clearPurchase() {
        BillingClient.setPurchaseResult(null)
    }

    private fun launch(): SubscriptionActivity {
        val intent = Intent(app, SubscriptionActivity::class.java).putExtra(AppState.KEY_FROM_SPLASH, true)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        // Idling lets the plan query's callbacks reach the main thread before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun rows(activity: SubscriptionActivity): List<View> {
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Exact specs give the list a fixed size; without this layout pass the RecyclerView has no
        // child rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun price(row: View) = row.requireViewById<TextView>(R.id.plan_price).text.toString()

    private fun text(activity: SubscriptionActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun isPremium(activity: SubscriptionActivity) = activity.subscriptionDelegates.sessionRepository.isPremiumUser()

    @Test
    fun plansWithPricesSubscribeLaunchesSelectedPlanAndCloseGoesHome() {
        val activity = launch()

        val rows = rows(activity)
        // The rows are in weekly, monthly, yearly order with the prices the billing client
        // returned.
        assertEquals(listOf("$2.49", "$6.99", "$39.99"), rows.map { price(it) })
        // The yearly plan is selected at first.
        assertEquals(listOf(false, false, true), rows.map { it.isSelected })
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress_bar1).visibility)
        // The yearly plan's price and its trial days.
        assertEquals(activity.getString(R.string.android_your_price, "$39.99"), text(activity, R.id.price_title))
        // The note and the button carry the trial length, 3 days, as a string argument.
        assertEquals(activity.getString(R.string.withoutprice_billed_per_year, "3"), text(activity, R.id.billing_note))
        assertEquals(activity.getString(R.string.android_pro_yearly_price_format, "3", "$39.99"), text(activity, R.id.tv_btn))

        // Clicking the yearly row keeps it selected. Subscribe then launches billing, and idling
        // lets its result come back.
        rows[2].performClick()
        activity.requireViewById<View>(R.id.tv_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The purchase flow was launched for the yearly offer and ended cancelled: still free.
        val billing = (app as VpnApplication).billingManager
        // The offer token recorded by billingManager shows which plan was bought. A false purchase
        // result means the flow ended without a purchase, as it does with no result set.
        assertEquals("yearly-offer", billing.offerToken)
        assertEquals(false, billing.purchaseResult.value)

        activity.requireViewById<View>(R.id.img_cross).performClick()
        // Close from the splash path goes to Home and finishes this screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineShowsTheDefaultPlans() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing all networks and the active network info makes the device appear offline, so
        // the plans cannot be queried.
        shadowOf(connectivity).clearAllNetworks()
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val activity = launch()

        assertEquals(
            listOf(app.getString(R.string.default_price_weekly), app.getString(R.string.default_price_monthly), app.getString(R.string.default_price_yearly)),
            rows(activity).map { price(it) }
        )
        // Offline, the default yearly plan still shows 3 trial days.
        assertEquals(activity.getString(R.string.withoutprice_billed_per_year, "3"), text(activity, R.id.billing_note))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.progress_bar1).visibility)
    }

    @Test
    fun purchaseSetToSucceedByTheTestMakesTheUserPremium() {
        // A purchase of the yearly product makes the next launched purchase succeed.
        BillingClient.setPurchaseResult(Purchase("yearly"))
        val activity = launch()

        rows(activity)[2].performClick()
        activity.requireViewById<View>(R.id.tv_btn).performClick()
        // The premium flag is written off the main thread; Home opens once it is stored.
        repeat(100) {
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

        assertTrue(isPremium(activity))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
