/*
 * Builds the subscription screen: it inflates the layout, hands the views, both view models and
 * this activity to the injected BelroTixController, and then drives the screen through that
 * controller. The stored plan type picks which period flag the controller starts with and whether
 * the trial card's price views fade in or out. Plans come from cached AppState.planList, from the
 * billing product list when online, or from default plans when offline. Billing state and purchase
 * results are forwarded to controller callbacks. The controller's fields must be filled in first,
 * because every later block in onCreate reads them.
 */
package com.app.superFastVpnLite.feature.subscription

import app.adapter.PlanAdapter
import app.ads.AdState
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import app.activities.ActivityInjector
import app.belrotix.BelroTixClickListener
import app.belrotix.PlansObserver
import base.BaseActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.state.AppState
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.databinding.ActivitySubscriptionBinding
import com.google.android.gms.internal.ads.Hj
import connectivity.ConnectivityListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.subscription.SubscriptionViewModel
import app.subscription.BackPressCallback
import premium.PremiumViewModel
import app.belrotix.BelroTixController
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.hide
import app.ui.setOnClick
import app.view2.AppUtils

/**
 * Hilt marks this as an entry point, so subscriptionDelegates is injected before the body of
 * onCreate reads it.
 */
@AndroidEntryPoint
class SubscriptionActivity : BaseActivity() {

    /**
     * Holds this screen's views, view models and flags; each block in onCreate either fills or
     * reads its fields, so it acts as the screen's shared state.
     */
    @Inject
    lateinit var subscriptionDelegates: BelroTixController

    private val subscriptionViewModel: SubscriptionViewModel by viewModels()
    /**
     * Given to the controller as billingViewModel; its billing state, product list and purchase
     * result feed the controller's callbacks.
     */
    private val billingViewModel: PremiumViewModel by viewModels()

    /**
     * Set right after inflation and never cleared here, so the setup block guarded by it always
     * runs.
     */
    private var viewCache: ActivitySubscriptionBinding? = null

    /**
     * Public and set once in onCreate; it is false when the intent or the extra is missing.
     */
    var openedWithExtra: Boolean = false

    init {
        // Registered in init so that it runs when the context becomes available, before the body
        // of onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 3))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val view = ActivitySubscriptionBinding.inflate(layoutInflater)
        viewCache = view
        setContentView(view.root)

        // The cross icon below calls the same dispatcher, so both ways out go through
        // BackPressCallback.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        openedWithExtra = intent?.getBooleanExtra(AppState.OPENED_WITH_EXTRA_KEY, false) ?: false

        // This block must come first, because the later blocks read the controller fields it
        // assigns.
        viewCache?.let { binding ->
            val delegates = subscriptionDelegates
            val premiumModel = billingViewModel
            val trialCard = viewCache?.freeTrialCardLl
            val planList = viewCache?.planRecyclerView
            val planModel = subscriptionViewModel
            delegates.billingViewModel = premiumModel
            delegates.progressBar = binding.progressBar1
            delegates.recycler = binding.recycler
            delegates.subscribeButton = binding.tvBtn
            delegates.titleText = binding.titleText
            delegates.subtitleText = binding.planSubtitleText
            delegates.infoText = binding.tvTitle1
            delegates.lifecycleOwner = this
            delegates.activity = this
            delegates.freeTrialCardLl = trialCard
            delegates.planRecyclerView = planList
            delegates.presenter = planModel

            // A known type leaves exactly one flag true. For example, "yearly" fades out the full
            // price and per-day price and sets only isYearly. Any other value matches no branch
            // and leaves the flags as the controller had them.
            when (delegates.prefs.getPlanType()) {
                "monthly" -> {
                    trialCard?.fullPriceTv?.fadeIn()
                    trialCard?.planDaysPrice?.fadeIn()
                    delegates.isWeekly = false
                    delegates.isMonthly = true
                    delegates.isYearly = false
                }
                "yearly" -> {
                    trialCard?.fullPriceTv?.fadeOut()
                    trialCard?.planDaysPrice?.fadeOut()
                    delegates.isWeekly = false
                    delegates.isMonthly = false
                    delegates.isYearly = true
                }
                "weekly" -> {
                    trialCard?.fullPriceTv?.fadeIn()
                    trialCard?.planDaysPrice?.fadeIn()
                    delegates.isWeekly = true
                    delegates.isMonthly = false
                    delegates.isYearly = false
                }
            }
            binding.imgCross.setOnClick {
                onBackPressedDispatcher.onBackPressed()
            }
        }

        with(subscriptionDelegates) {
            // The listener wraps the controller, and onDestroy unregisters it.
            connectivityChecker.registerCallback(ConnectivityListener(this))
        }

        with(subscriptionDelegates) {
            // If building the wrapper throws, pulse is null and the button simply does not
            // animate.
            val pulse = try {
                subscribeButton?.let { Hj(it) }
            } catch (e: Exception) {
                // the button animation is optional
                null
            }
            if (pulse != null) {
                @Suppress("UNCHECKED_CAST")
                val animator = pulse.d as Lazy<ValueAnimator?>
                try {
                    animator.value?.repeatCount = ValueAnimator.INFINITE
                    animator.value?.start()
                } catch (e: Exception) {
                    // the button animation is optional
                }
            }
        }

        with(subscriptionDelegates) {
            // A vertical list backed by proAdapter, which later receives plans through submitList.
            recycler?.apply {
                layoutManager = LinearLayoutManager(this@SubscriptionActivity)
                adapter = proAdapter
            }
        }

        // Nothing below runs unless activity, billingViewModel and lifecycleOwner were all set in
        // the first block.
        with(subscriptionDelegates) {
            val currentActivity = activity
            if (currentActivity != null) {
                val billing = billingViewModel
                if (billing != null) {
                    val owner = lifecycleOwner
                    if (owner != null) {
                        presenter?.plansLiveData?.observe(owner) {
                            PlansObserver(this, 0)(it)
                        }
                        billing.billingState.observe(owner) {
                            onBillingStateChanged(currentActivity, it)
                        }

                        // With an empty cache, an online device waits on the billing product list,
                        // while an offline one hides the spinner and shows default plans at once.
                        // A non-empty cache skips billing, clears isLoading and shows the cached
                        // plans.
                        if (AppState.planList.isEmpty()) {
                            AppUtils.logMessage("billingLogcat", "onObserver:  empty")
                            val checkedActivity = activity
                            if (checkedActivity != null && AppUtils.isNetworkConnected(checkedActivity)) {
                                billing.productList.observe(currentActivity) {
                                    PlansObserver(this, 1)(it)
                                }
                            } else {
                                progressBar?.hide()
                                AppUtils.logMessage("billingLogcat", "onObserver: no internet else")
                                // The same default plans go to both showPlans and the adapter so
                                // that the two views agree.
                                showPlans(AppState.defaultPlans(currentActivity))
                                proAdapter.submitList(AppState.defaultPlans(currentActivity))
                            }
                        } else {
                            progressBar?.hide()
                            AppUtils.logMessage("billingLogcat", "onObserver: else")
                            isLoading = false
                            showPlans(AppState.planList)
                            proAdapter.submitList(AppState.planList)
                        }

                        val button = subscribeButton
                        if (button != null) {
                            // A known plan type labels the button "continue". Otherwise isYearly,
                            // as the controller already holds it, chooses between placeholder
                            // prices and the "subscribe now" label.
                            when (billing.prefs.getPlanType()) {
                                "monthly", "yearly", "weekly" -> button.setText(activity?.getString(R.string.subscribe_continue))
                                else -> if (isYearly) {
                                    showPlaceholderPrices()
                                } else {
                                    subscribeButton?.setText(activity?.getString(R.string.subscribe_now))
                                }
                            }
                        }

                        // Purchase results are observed last, after the plans and the button label
                        // are in place.
                        billing.purchaseResult.observe(owner) {
                            onPurchaseStateChanged(billing, it)
                        }
                    }
                }
            }
        }

        with(subscriptionDelegates) {
            val currentActivity = activity
            // In that case it only logs a warning, and none of the four views gets a click
            // handler.
            if (currentActivity == null || currentActivity.isFinishing) {
                Log.w("setClickListener", "Activity is null or finishing, unable to set click listener.")
            } else {
                subscribeButton?.setOnClick {
                    // The integer argument differs per view (1 here, 2 for the info text), so one
                    // listener class serves both.
                    BelroTixClickListener(this, currentActivity, 1)(null)
                }
                infoText?.setOnClick {
                    BelroTixClickListener(this, currentActivity, 2)(null)
                }
                titleText?.setOnClick {
                    AppUtils.openTermsOfService(currentActivity)
                }
                subtitleText?.setOnClick {
                    AppUtils.openPrivacyPolicy(currentActivity)
                }
            }
        }

        with(subscriptionDelegates) {
            // A single-column grid. The new adapter starts with the stored plan type selected, has
            // an empty selection callback, and is also stored on the controller as planAdapter.
            planRecyclerView?.apply {
                layoutManager = GridLayoutManager(this@SubscriptionActivity, 1)
                val key = prefs.getPlanType()
                val newAdapter = PlanAdapter { }
                newAdapter.selectedKey = key
                planAdapter = newAdapter
                adapter = newAdapter
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        with(subscriptionDelegates) {
            // The pause flag stays true until onResume clears it again.
            AdState.isPause = true
            // This balances registerCallback in onCreate.
            connectivityChecker.unregisterCallback()
        }
    }

    override fun onResume() {
        super.onResume()
        with(subscriptionDelegates) {
            // This clears the pause flag that onDestroy sets whenever this screen comes back to
            // the foreground.
            AdState.isPause = false
        }
    }
}
