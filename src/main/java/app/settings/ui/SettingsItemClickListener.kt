/*
 * Handles a tap on a settings row. It animates the arrow, then chooses an action from the row's
 * section header key and its position within that section. The actions open other screens, the
 * system VPN settings, a share chooser or a browser page, cancel a subscription, show a
 * change-password dialog, or build and show a rate-us bottom sheet. Every action goes through the
 * adapter's listener, which is cast to SettingsActivity. The listener holds no state beyond its
 * constructor values, and the only shared state it writes is AdState.shouldShowAd.
 */
package app.settings.ui

import app.ads.AdState
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.ViewExtensions
import app.view2.AppUtils
import app.settings.animateRating
import bindings.GoogleAdTextHolder
import com.airbnb.lottie.LottieAnimationView
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.faqs.FaqHelpActivity
import com.app.superFastVpnLite.feature.feedback.FeedbackActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.app.superFastVpnLite.feature.settings.SettingsActivity
import com.app.superFastVpnLite.feature.bririRa.BririRaSelectionActivity
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.willy.ratingbar.ScaleRatingBar
import holders.DetailViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.model.SettingsDetailItem
import app.subscription.SubscriptionViewModel

/**
 * position is the index within its own section's list, so the order of items in each section
 * decides which action a row runs.
 */
class SettingsItemClickListener(
    val holder: DetailViewHolder,
    val adapter: SettingsDetailsAdapter,
    val position: Int,
    val item: SettingsDetailItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The arrow animates on every tap, including positions that have no branch below.
        ViewExtensions.animateScaleDown(holder.binding.ivArrow)

        // The cast throws ClassCastException if the adapter was given any listener other than
        // SettingsActivity.
        val activity = adapter.settingsItemClickListener as SettingsActivity

        // The action depends on the section header and the item's position in it
        when (item.headerKey) {
            "more_features" -> when (position) {
                0 -> {
                    AppUtils.logFirebaseEvent(activity, "split_tunneling_btn_clicked")
                    activity.startActivity(
                        Intent(
                            activity,
                            BririRaSelectionActivity::class.java
                        )
                    )
                }

                1 -> {
                    try {
                        // The flag is cleared before leaving for system settings. It is not set
                        // back here, so the value persists in AdState.
                        AdState.shouldShowAd = false
                        // The catch handles a device with no activity for this action by showing a
                        // toast instead of crashing.
                        val intent = Intent(Settings.ACTION_VPN_SETTINGS)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.showToast(
                            activity,
                            activity.getString(R.string.unable_to_start_system_preferences)
                        )
                    }
                }

                2 -> {
                    val intent = Intent(activity, LanguageActivity::class.java)
                    // The extra tells LanguageActivity it was opened from settings.
                    intent.putExtra("isFromSettings", true)
                    activity.startActivity(intent)
                }
            }

            "subscription" -> when (position) {
                0 -> {
                    // The cast requires the activity's view model to be a SubscriptionViewModel.
                    // If billingManager is null, the safe call skips the unsubscribe silently.
                    val viewModel = (activity.viewModel.value as SubscriptionViewModel)
                    viewModel.billingManager
                        ?.unsubscribe(
                            activity,
                            activity.sessionRepository.getToken()
                        )
                }

                1 -> {
                    // The dialog is shown from a coroutine in the activity's lifecycle scope, so
                    // it is cancelled along with that scope.
                    activity.lifecycleScope.launch {
                        activity.showChangePasswordDialog()
                    }
                }
            }

            else -> when (position) {
                0 -> {
                    AppUtils.logFirebaseEvent(activity, "feedback_btn_clicked")
                    activity.startActivity(
                        Intent(
                            activity,
                            FeedbackActivity::class.java
                        )
                    )
                }

                1 -> {
                    // The rate-us sheet is bound by hand. Each required child is looked up in
                    // turn, and three missing-id variables record the first absent view at each
                    // nesting level, so the throw that matches that level can report it.
                    val ratingDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null, false)
                    var missingId = R.id.layout_rating
                    val ratingView = ViewBindings.findChildViewById<View>(ratingDialog, R.id.layout_rating)
                    if (ratingView != null) {
                        var missingRatingId = R.id.layout_rate_app
                        val buttonView = ViewBindings.findChildViewById<View>(ratingView, R.id.layout_rate_app)
                        if (buttonView != null) {
                            // The cast requires layout_rate_app to be a ConstraintLayout.
                            val layoutRateApp = buttonView as ConstraintLayout
                            var missingButtonId = R.id.btn_divider
                            val buttonDivider = ViewBindings.findChildViewById<View>(buttonView, R.id.btn_divider)
                            if (buttonDivider != null) {
                                missingButtonId = R.id.btn_now
                                val btnNow =
                                    ViewBindings.findChildViewById<MaterialButton>(buttonView, R.id.btn_now)
                                if (btnNow != null) {
                                    // Groups the button row views for the rating binding built
                                    // further down.
                                    val buttonBinding =
                                        GoogleAdTextHolder(layoutRateApp, layoutRateApp, buttonDivider, btnNow)
                                    missingRatingId = R.id.iv_rate_top
                                    // iv_rate_top, lottie_rate, iv_arrow, tv_rate_title and
                                    // tv_rate_subtitle are checked only for presence and are not
                                    // kept.
                                    if (ViewBindings.findChildViewById<AppCompatImageView>(ratingView, R.id.iv_rate_top) != null) {
                                        missingRatingId = R.id.lottie_rate
                                        if (ViewBindings.findChildViewById<LottieAnimationView>(ratingView, R.id.lottie_rate) != null) {
                                            missingRatingId = R.id.iv_arrow
                                            if (ViewBindings.findChildViewById<AppCompatImageView>(ratingView, R.id.iv_arrow) != null) {
                                                missingRatingId = R.id.rating_bar
                                                val ratingBar =
                                                    ViewBindings.findChildViewById<ScaleRatingBar>(ratingView, R.id.rating_bar)
                                                if (ratingBar != null) {
                                                    missingRatingId = R.id.tv_rate_title
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(ratingView, R.id.tv_rate_title) != null) {
                                                        missingRatingId = R.id.tv_rating
                                                        val tvRating =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(ratingView, R.id.tv_rating)
                                                        if (tvRating != null) {
                                                            missingRatingId = R.id.tv_rate_subtitle
                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(ratingView, R.id.tv_rate_subtitle) != null) {
                                                                // This binding combines the button row, rating bar
                                                                // and rating text. animateRating and onRatingChanged
                                                                // both receive it.
                                                                val ratingDialogBinding =
                                                                    GoogleAdTextHolder(buttonBinding, ratingBar, tvRating, 22)
                                                                missingId = R.id.iv_splash
                                                                if (ViewBindings.findChildViewById<AppCompatImageView>(ratingDialog, R.id.iv_splash) != null) {
                                                                    missingId = R.id.layout_rate_root
                                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(ratingDialog, R.id.layout_rate_root) != null) {
                                                                        // The cast requires the dialog layout's root to be a
                                                                        // FrameLayout.
                                                                        val rootLayout = ratingDialog as FrameLayout
                                                                        val dialogRatingBinding =
                                                                            U1_2(17, rootLayout, ratingDialogBinding, false)
                                                                        // The dialog is shown before the button is disabled
                                                                        // and the animation starts, so both of those act on
                                                                        // views already on screen.
                                                                        val dialog = BottomSheetDialog(activity)
                                                                        dialog.setContentView(rootLayout)
                                                                        dialog.show()

                                                                        // The rate button row starts disabled, and nothing
                                                                        // in this method enables it again.
                                                                        layoutRateApp.isEnabled = false
                                                                        // Both calls are needed to keep the button label to
                                                                        // a single line.
                                                                        btnNow.maxLines = 1
                                                                        btnNow.setLines(1)

                                                                        // The animation runs on the main dispatcher within
                                                                        // the activity's lifecycle scope.
                                                                        activity.lifecycleScope.launch(Dispatchers.Main) {
                                                                            animateRating(ratingDialogBinding)
                                                                        }

                                                                        // Each rating change forwards the shared binding and
                                                                        // the new rating value to the activity.
                                                                        ratingBar.setOnRatingChangeListener { _, rating, _ ->
                                                                            activity.onRatingChanged(ratingDialogBinding, rating)
                                                                        }

                                                                        // The click handler sits on the layout_rate_app row,
                                                                        // not on btnNow itself.
                                                                        ViewExtensions.setOnClick(
                                                                            {
                                                                                activity.onRateNowClicked(
                                                                                    dialogRatingBinding,
                                                                                    dialog
                                                                                )
                                                                            },
                                                                            layoutRateApp
                                                                        )
                                                                        // The return skips the throws below, which run only
                                                                        // after a failed lookup.
                                                                        return
                                                                    }
                                                                }
                                                                // Reached when iv_splash or layout_rate_root is
                                                                // missing from the dialog root; missingId holds
                                                                // whichever was checked last.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: " +
                                                                        ratingDialog.resources.getResourceName(missingId)
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a rating child after the button row fails its
                                    // check; missingRatingId names it.
                                    throw NullPointerException(
                                        "Missing required view with ID: " +
                                            ratingView.resources.getResourceName(missingRatingId)
                                    )
                                }
                            }
                            // Reached when btn_divider or btn_now is missing inside
                            // layout_rate_app.
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    buttonView.resources.getResourceName(missingButtonId)
                            )
                        }
                        // Reached when layout_rate_app is missing, while missingRatingId still
                        // holds its id.
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                ratingView.resources.getResourceName(missingRatingId)
                        )
                    }
                    // Reached when layout_rating itself is missing, while missingId still holds
                    // its id.
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            ratingDialog.resources.getResourceName(missingId)
                    )
                }

                2 -> {
                    // A plain-text send with a subject and a message. The chooser below makes the
                    // user pick the receiving app on each share.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_SUBJECT, "App recommendation"
                        )
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "Check out the best free VPN app, Super Fast VPN!\n https://play.google.com/store/apps/details?id=com.app.superFastVpnLite&hl=en-us&gl=us"
                        )
                    }

                    val shareIntent = Intent.createChooser(sendIntent, "Share using")
                    activity.startActivity(shareIntent)
                }

                3 -> {
                    // The same ad flag is cleared as for the VPN settings, before the app hands
                    // the link to another app.
                    AdState.shouldShowAd = false
                    val urlPrivacyPolicy: Uri =
                        Uri.parse("https://privacy-policy.example/home")
                    val myIntent = Intent(Intent.ACTION_VIEW, urlPrivacyPolicy)
                    try {
                        activity.startActivity(myIntent)
                    } catch (exception: Exception) {
                        // Ignored when no app can open the link
                    }
                }

                4 -> {
                    // Opens the FAQ screen with no extras or flags.
                    activity.startActivity(Intent(activity, FaqHelpActivity::class.java))
                }
            }
        }
    }
}
