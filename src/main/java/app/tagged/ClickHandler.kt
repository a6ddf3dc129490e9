/*
 * Packs many unrelated UI callbacks into one function object, where kind picks the branch, target
 * is the object acted on, extra supplies a second dependency and p1 is the value the caller
 * delivers. The branches cover single-event forwarding, splash consent, closing the subscription
 * screen, building and launching a billing flow, reacting to purchase results, filling the
 * connection report, the home connection timer, intro paging and language selection. Each branch
 * casts target and extra to its own expected types, so a caller must pair each kind with matching
 * objects or the casts throw ClassCastException.
 */
package app.tagged

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.billing.BillingFlowParams
import app.billing.OfferDetails
import app.billing.ParamsValidator
import app.billing.ProductDetails
import app.billing.ProductDetailsParams
import app.binding.LayoutBinding
import app.dispatch.GoogleAdViewHolder
import app.bindings.StatusBinding
import app.resources.ColorUtils
import app.navigation.NavigationHelper
import app.holders.UpdateParams
import app.home.actions.DelayedDialogRunner
import app.home.actions.TextCountdownTimer
import app.homeui.HomeBinding
import app.language.flow.runLanguageSave
import app.premium.CongratulationDialog
import app.premium.ProDialogFragment
import app.purchasehost.PurchaseObserverHost
import app.purchases.BillingManager
import model.ReportItem
import report.ReportViewModel
import app.activities.PrefetchConfigCoroutine
import app.state.AppState
import app.subscription.SubscriptionViewModel
import app.ui.ViewExtensions
import app.ui3.ParamsBuilder
import app.ui3.StringUtils
import app.view2.AppUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Nb
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind values 0 through 8 each select their own branch, and any other value runs the
 * language-selection branch.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
    val extra: Any,
) : (Any?) -> Any {

    /**
     * The branch for kind is chosen on every call, and p1 is read only by the branches that need a
     * delivered value (0, 3, 4, 5, 6). The result is always Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Forwards a pending single event to the wrapped observer
            0 -> {
                // The atomic swap succeeds only while the flag set by SingleEventLiveData.setValue
                // is still true. With several observers registered, the first one to reach this
                // line gets the value and the rest see false and drop it, as does any redelivery
                // of the same value after a lifecycle restart.
                if ((target as SingleEventLiveData).pending.compareAndSet(true, false)) {
                    @Suppress("UNCHECKED_CAST")
                    (extra as Observer<Any?>).onChanged(p1)
                }
            }

            // Splash consent accepted
            1 -> {
                val activity = target as VpnSplashActivity
                // Config prefetch is launched on the main dispatcher and runs alongside the layout
                // swap and startSplashFlow below, which are not delayed by it.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    PrefetchConfigCoroutine(activity).invoke()
                }
                val splashBinding = extra as Hj
                val bottomLayout = splashBinding.c as Nb
                val bottomRoot = bottomLayout.b as ConstraintLayout
                // The bottom layout held by extra is faded out and the top layout is faded in, so
                // consent controls give way to the next view.
                ViewExtensions.fadeOut(bottomRoot)
                val topLayout = splashBinding.d as GoogleAdViewHolder
                val topRoot = topLayout.root as ConstraintLayout
                ViewExtensions.fadeIn(topRoot)
                activity.startSplashFlow()
                AppUtils.logFirebaseEvent(activity, "agree_and_continue_btn_clicked")
            }

            // Closing the subscription screen
            2 -> {
                val activity = target as SubscriptionActivity
                // When the flag is set, a new HomeActivity is started with FLAG_ACTIVITY_NEW_TASK
                // before finishing, so closing does not leave the user without a screen. Otherwise
                // the activity just finishes.
                if (activity.openedWithExtra) {
                    val intent = Intent((extra as SubscriptionActivity), HomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    activity.finish()
                }
                // Set after either branch, so the shared state records the close whichever path
                // ran.
                AppState.subscriptionClosed = true
            }

            // Builds the purchase parameters and starts the billing flow
            3 -> {
                // A null p1 skips the whole branch, so no billing flow starts.
                val productDetailsResult = p1 as ProductDetails?
                if (productDetailsResult != null) {
                    val productDetailsList = productDetailsResult.subscriptionOfferDetails
                    val model = target as BillingManager
                    if (productDetailsList != null) {
                        // Only the first subscription offer is ever used, and indexing [0]
                        // requires the offer list to hold at least one entry.
                        val productDetails = productDetailsList[0] as OfferDetails?
                        if (productDetails != null) {
                            val offerToken = productDetails.offerToken
                            if (offerToken != null) {
                                // The first offer's token is stored on the manager before the
                                // purchase parameters are built.
                                model.saveOfferToken(offerToken)
                            }
                        }
                    }
                    val productDetailsParams: ProductDetailsParams?
                    if (productDetailsList != null) {
                        val offerDetails = productDetailsList[0] as OfferDetails?
                        if (offerDetails != null) {
                            val offerToken = offerDetails.offerToken
                            if (offerToken != null) {
                                val builder = ParamsBuilder(7)
                                builder.productDetails = productDetailsResult
                                if (productDetailsResult.getOneTimeOffer() != null) {
                                    val oneTimeToken = productDetailsResult.getOneTimeOffer()!!.offerToken
                                    if (oneTimeToken != null) {
                                        builder.offerToken = oneTimeToken
                                    }
                                }
                                // Null was already excluded above, so this only rejects an empty
                                // token string, with IllegalArgumentException.
                                if (TextUtils.isEmpty(offerToken)) {
                                    throw IllegalArgumentException("offerToken can not be empty")
                                }
                                builder.offerToken = offerToken
                                // Throws NullPointerException if the builder holds no product
                                // details at this point.
                                builder.productDetails as ProductDetails?
                                    ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                                productDetailsParams = ProductDetailsParams(builder)
                            } else {
                                // When the offer list, the first offer or its token is missing,
                                // the parameters stay null.
                                productDetailsParams = null
                            }
                        } else {
                            productDetailsParams = null
                        }
                    } else {
                        productDetailsParams = null
                    }
                    // The list always holds exactly one entry, which is null when no offer token
                    // was found.
                    val listOf = listOf(productDetailsParams)
                    val products = ArrayList<Any?>(listOf)
                    val hasProducts = !products.isEmpty()
                    if (!hasProducts) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }
                    // ParamsValidator is applied to each entry of the product list before the flow
                    // parameters are assembled.
                    products.forEach(ParamsValidator())
                    val p2 = BillingFlowParams(0)
                    // The type flag is true only when the first product reports a non-empty
                    // product type.
                    p2.isTypeSet = hasProducts &&
                        !(products[0] as ProductDetailsParams).productDetails.getProductType().isEmpty()
                    p2.accountId = null
                    p2.profileId = null
                    // With both inputs null, t is 0 and t1 is false, so the "not both" check below
                    // never throws here.
                    val t = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
                    val t1 = !TextUtils.isEmpty(null)
                    if (t != 0 && t1) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    // These update parameters carry no old purchase token, mode 0 and no external
                    // transaction id, so the purchase is not an upgrade or replacement.
                    val updateParams = UpdateParams(10, 0.toByte())
                    updateParams.oldToken = null
                    updateParams.mode = 0
                    updateParams.externalId = null
                    p2.updateParams = updateParams
                    p2.extraProducts = ArrayList<Any?>()
                    p2.personalized = false
                    p2.productDetailsParams = products.toList()
                    val billingClient = model.mBillingClient
                    // extra must be the Activity that hosts the billing UI.
                    billingClient.launchBillingFlow(extra as Activity, p2)
                }
            }

            // Shows the congratulation dialog after a fresh purchase
            4 -> {
                // p1 must be a non-null Boolean, because the unchecked cast fails on null or on
                // any other type.
                val isPurchase = p1 as Boolean
                Log.d("IsPurchaseObserver", "isPurchase  $isPurchase")
                val viewModel = target as SubscriptionViewModel
                Log.d("IsPurchaseObserver", "getAlreadyReloaded   " + viewModel.prefs.getAlreadyReloaded())

                if (isPurchase) {
                    val prefs = viewModel.prefs
                    // The dialog is shown only while the reloaded preference is false. This branch
                    // never sets that preference, so a second true value shows the dialog again
                    // unless other code changes it.
                    if (!prefs.getAlreadyReloaded()) {
                        Log.d(
                            "IsPurchaseObserver",
                            " InPurchase " + (isPurchase && !prefs.getAlreadyReloaded())
                        )
                        val observerHost = extra as PurchaseObserverHost
                        // With no fragment host available, nothing is shown.
                        observerHost.fragmentHost?.let { host ->
                            NavigationHelper.show(
                                host,
                                "open_congratulation_tag",
                                CongratulationDialog()
                            )
                        }
                    }
                }
            }

            // Fills the server line of the connection report
            5 -> {
                val item = p1 as ReportItem
                val viewModel = target as ReportViewModel
                // The title, passed through withSuffix with " - ", gets the server title color and
                // the subtitle gets the subtitle color. A null subtitle becomes an empty string,
                // so only the colored title part remains.
                val serverText: Spanned = ViewExtensions.buildColoredText(
                    ColorUtils.getColor(viewModel.context, R.color.server_title_color),
                    StringUtils.withSuffix(item.title, " - "),
                    ColorUtils.getColor(viewModel.context, R.color.app_subtitle_color),
                    item.subtitle ?: ""
                )
                val activity = extra as ConnectionReportActivity
                val binding = activity.binding
                // A null binding makes both the text update and the flag load below no-ops.
                val serverTextView = binding?.mainView as AppCompatTextView?
                serverTextView?.text = serverText

                val binding2 = activity.binding
                val flagView = binding2?.imageView as AppCompatImageView?
                if (flagView != null) {
                    ViewExtensions.loadFlag(flagView, item.flag, activity)
                }
            }

            // Opens the home screen after a yearly purchase
            6 -> {
                val isPurchased = p1 as Boolean
                val viewModel = target as SubscriptionViewModel
                val planType = viewModel.prefs.getPlanType()

                // The check needs the stored plan type to equal exactly "yearly" and p1 to be
                // true. Any other plan, or a false result, leaves the dialog open.
                if (planType == "yearly" && isPurchased) {
                    val dialogFragment = extra as ProDialogFragment
                    val purchaseDialog = dialogFragment.purchaseDialog as Dialog?

                    purchaseDialog?.dismiss()
                    val intent2 = Intent(dialogFragment.activity, HomeActivity::class.java)
                    // NEW_TASK combined with CLEAR_TASK removes every existing activity in the
                    // task, so HomeActivity becomes the only screen.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    dialogFragment.startActivity(intent2)
                }
            }

            // Connection timer tick on the home screen
            7 -> {
                val activity = target as HomeActivity
                val isBusy = activity.isBusy
                val homeBinding = extra as HomeBinding
                // The busy flag lets the toast, countdown and delayed dialog run only on the first
                // call. This branch never clears the flag, so later calls skip this block.
                if (isBusy.not()) {
                    activity.isBusy = true
                    // State 0 shows a 10000 ms countdown with the "preparing" text on the status
                    // label.
                    if (VpnApplication.vpnState == 0) {
                        val binding = homeBinding.statusBinding as StatusBinding
                        val statusText = binding.tvStatus as AppCompatTextView
                        val preparingVpn = activity.getString(R.string.preparing_vpn)
                        TextCountdownTimer(statusText, activity, preparingVpn, 10000L).start()
                    }
                    AppUtils.showToast(activity, activity.getString(R.string.toast_connection_in_progress))
                    // A Handler made with no arguments binds to the calling thread's looper, so
                    // DelayedDialogRunner runs on that thread 10000 ms later.
                    Handler().postDelayed(DelayedDialogRunner(activity, 0), 10000L)
                }

                // State 1 is checked whether or not the busy guard passed. It restarts the
                // countdown, resets the connection fields and flags in the activity and shared
                // state, and then stops the VPN.
                if (VpnApplication.vpnState == 1) {
                    val binding = homeBinding.statusBinding as StatusBinding
                    val statusText = binding.tvStatus as AppCompatTextView
                    val preparingVpn = activity.getString(R.string.preparing_vpn)
                    TextCountdownTimer(statusText, activity, preparingVpn, 10000L).start()

                    activity.connectInProgress = false
                    activity.connectStart = 0L
                    VpnApplication.isConnecting = false
                    AppState.currentServer = null
                    // 2 × 60 × 60 × 1000 = 7,200,000 ms, which is two hours.
                    activity.maxConnectionDuration = 2 * 60 * 60 * 1000L
                    ((activity.binding?.controlsBinding as LayoutBinding?)?.button as MaterialButton?)?.isEnabled = true
                    activity.disconnectReportPending = false
                    AppState.connectionStarted = false
                    VpnApplication.isReconnecting = false
                    VpnApplication.isDisconnecting = false
                    activity.stopVpn(false, false)
                }

                val currentTime = System.currentTimeMillis()
                // The timestamp advances only once more than retryDelayMillis has passed. For
                // example, with last = 0, delay = 30000 and now = 100000, the difference 100000 is
                // greater than 30000, so last becomes 100000.
                if (currentTime - activity.lastAdShownMillis > activity.retryDelayMillis) {
                    activity.lastAdShownMillis = currentTime
                }
            }

            // Intro "next" button
            8 -> {
                val binding = target as LayoutBinding
                // Page 0 advances to page 1, and any other page leaves the intro through
                // navigateToNextScreen.
                if ((binding.mainView as ViewPager2).currentItem == 0) {
                    (binding.mainView as ViewPager2).setCurrentItem(1)
                } else {
                    val activity = extra as IntroActivity
                    activity.navigateToNextScreen()
                }
            }

            // Language chosen
            else -> {
                // This branch runs for any kind outside 0 to 8, and extra must be a String.
                val activity = target as LanguageActivity
                AppUtils.logFirebaseEvent(activity, "select_language")
                AppUtils.logMessage(
                    "LANG_BUG",
                    "setOnClickListener: selected ${activity.selectedLanguage} get ${extra as String}"
                )
                // If the selection equals extra or the stored language code, the activity finishes
                // with false and nothing is saved.
                if (extra == activity.selectedLanguage || activity.selectedLanguage == activity.sessionRepository.getLanguageCode()) {
                    activity.finishWithLanguage(activity.selectedLanguage, false)
                } else {
                    // A non-empty new selection launches the save on ioDispatcher and finishes
                    // with true right away, without waiting for the save. An empty selection
                    // finishes with false.
                    if (activity.selectedLanguage.isNotEmpty()) {
                        activity.lifecycleScope.launch(activity.ioDispatcher) {
                            runLanguageSave(activity)
                        }
                        activity.finishWithLanguage(activity.selectedLanguage, true)
                    } else {
                        activity.finishWithLanguage(activity.selectedLanguage, false)
                    }
                }
            }
        }
        return Unit
    }
}
