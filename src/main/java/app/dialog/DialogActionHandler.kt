/*
 * Handles events for a NoInternetDialog, choosing the behaviour by an action code fixed at
 * construction and reading invoke's single argument according to that code. Code 0 takes a
 * Boolean: when it is false, the handler marks the dialog visible and republishes the fragment's
 * fields. Code 1 copies a NotificationData into the fragment and redraws the bound views. Code 2
 * cancels, code 3 confirms, and every other code triggers the secondary action. The fragment's
 * fields are the shared state: code 1 writes dialogAction, isRewarded-dependent labels and
 * countdownSeconds, and code 3 later switches on dialogAction to pick the callback. Every branch
 * returns Unit.
 */
package app.dialog

import android.content.res.ColorStateList
import androidx.lifecycle.lifecycleScope
import app.model.NotificationData
import app.resources.ColorUtils
import app.resources.ResourceUtils
import app.view2.AppUtils
import app.ui.applyGradient
import app.ui.ViewExtensions.hide
import app.ui.ViewExtensions.makeInvisible
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.ViewExtensions.show
import com.app.superFastVpnLite.R
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogActionHandler(
    val dialogFragment: NoInternetDialog,
    val action: Int
) : Function1<Any?, Any?> {


    /**
     * The type of p1 depends on the action: Boolean for 0 and NotificationData for 1, while other
     * codes ignore it; a null or mistyped argument makes the cast throw.
     */
    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> {
                // A true argument leaves the state and fields untouched; only false shows the
                // dialog state again.
                if (p1 as Boolean) {
                    return Unit
                } else {
                    dialogFragment.dialogState().setDialogVisible(true)
                    // Republishes the fragment's current fields. Null fields fall back to empty
                    // text, button colour 0 and dismissible.
                    dialogFragment.dialogState().dialogData.update(
                        NotificationData(
                            dialogFragment.dialogAction ?: "",
                            dialogFragment.iconRes ?: R.drawable.ic_dialog_default,
                            dialogFragment.title ?: "",
                            dialogFragment.subtitle ?: "",
                            dialogFragment.buttonColor ?: 0,
                            dialogFragment.isDismissible ?: true,
                            dialogFragment.premiumCallback
                        )
                    )
                }
                return Unit
            }

            1 -> {
                // The fields are copied before any view work, so they persist even when binding is
                // null and the redraw is skipped.
                val notificationData = p1 as NotificationData
                dialogFragment.dialogAction = notificationData.action
                dialogFragment.iconRes = notificationData.iconRes
                dialogFragment.title = notificationData.title
                dialogFragment.subtitle = notificationData.subtitle
                // The style value is stored as buttonColor, the same field that code 0 republishes
                // with a fallback of 0.
                dialogFragment.buttonColor = notificationData.style
                dialogFragment.isDismissible = notificationData.isDismissible
                dialogFragment.premiumCallback = notificationData.callback
                // The views change only while a binding exists; without one, this call only
                // updates the fragment's fields.
                dialogFragment.binding?.let { binding ->
                    val iconRes = dialogFragment.iconRes
                    // A null iconRes leaves whatever image the view already shows.
                    if (iconRes != null) {
                        binding.ivIcon.setImageResource(iconRes)
                    }
                    val activity = dialogFragment.activity
                    val titleView = binding.tvNotificationTitle
                    // The gradient colours need an activity to resolve, so with no activity
                    // attached no gradient is applied and only the text changes.
                    if (activity != null) {
                        titleView.applyGradient(
                            colorStart = ColorUtils.getColor(
                                activity,
                                R.color.gradient_start
                            ),
                            colorEnd = ColorUtils.getColor(activity, R.color.gradient_end)
                        )
                    }
                    titleView.text = dialogFragment.title
                    val subtitleView = binding.tvNotificationSubtitle
                    // Null and empty subtitles both count as absent; for example, a subtitle of ""
                    // hides the view, but its text is still assigned below.
                    val hasSubtitle: Boolean = dialogFragment.subtitle?.isNotEmpty() == true

                    setVisibleOrGone(
                        view = subtitleView,
                        visible = hasSubtitle
                    )
                    subtitleView.text = dialogFragment.subtitle

                    val dismissible = dialogFragment.isDismissible
                    // A null isDismissible leaves the cancel button as it was; otherwise true
                    // shows it and false hides it.
                    if (dismissible != null) {
                        setVisibleOrGone(
                            view = binding.btnCancel,
                            visible = dismissible
                        )
                    }
                    val primaryButton = binding.primaryButtonLayout
                    val secondaryButton = binding.secondaryButtonLayout
                    // Only the listed action strings relabel the buttons; for null or any other
                    // value, the buttons keep their previous labels and visibility.
                    // BOOST_UP_AD_DIALOG, DISCONNECT and UPDATE_AD_DIALOG do not call
                    // tintPrimaryButton.
                    when (dialogFragment.dialogAction) {
                        "OPEN_SETTINGS" -> {
                            dialogFragment.tintPrimaryButton()
                            hide(secondaryButton.root)
                            primaryButton.label.text = dialogFragment.getString(R.string.open_settings)
                        }

                        "THANK_YOU_DIALOG" -> {
                            dialogFragment.tintPrimaryButton()
                            hide(secondaryButton.root)
                            primaryButton.label.text =
                                dialogFragment.getString(R.string.close)
                        }

                        "BOOST_UP_AD_DIALOG" -> {
                            // This is the only action that shows the secondary button
                            // unconditionally, giving it the buy-premium label.
                            show(secondaryButton.root)
                            primaryButton.label.text = dialogFragment.getString(R.string.watch_ad)
                            secondaryButton.label.text = dialogFragment.getString(R.string.buy_premium)
                        }

                        "DISCONNECT" -> {
                            primaryButton.label.text = dialogFragment.getString(R.string.disconnect)
                            hide(secondaryButton.root)
                        }

                        "UPDATE_AD_DIALOG" -> {
                            primaryButton.label.text = dialogFragment.getString(R.string.update)
                            hide(secondaryButton.root)
                        }

                        "CONNECTION_FAILED" -> {
                            dialogFragment.tintPrimaryButton()
                            primaryButton.label.text = dialogFragment.getString(R.string.try_again)
                            hide(secondaryButton.root)
                        }

                        "NO_INTERNET" -> {
                            dialogFragment.tintPrimaryButton()
                            primaryButton.label.text = dialogFragment.getString(R.string.try_again)
                            hide(secondaryButton.root)
                        }

                        "EXIT_SPEED_TEST" -> {
                            dialogFragment.tintPrimaryButton()
                            primaryButton.label.text = dialogFragment.getString(R.string.exit)
                            hide(secondaryButton.root)
                        }

                        "REWARDED_AD", "REWARDED_AD_DIALOG" -> {
                            // isRewarded chooses the primary label and whether the secondary
                            // button shows. For example, when it is true the primary reads
                            // get_reward and the secondary is visible; when it is false the
                            // primary reads get_more_time and the secondary is hidden.
                            val rewarded = dialogFragment.isRewarded
                            if (rewarded) {
                                primaryButton.label.text = dialogFragment.getString(R.string.get_reward)
                            } else {
                                primaryButton.label.text = dialogFragment.getString(R.string.get_more_time)
                            }
                            setVisibleOrGone(
                                view = secondaryButton.root,
                                visible = rewarded
                            )
                            // The secondary label is assigned in both cases, whether or not the
                            // button is visible.
                            secondaryButton.label.text =
                                dialogFragment.getString(R.string.try_again)

                            if (rewarded) {
                                val activity = dialogFragment.activity
                                // The rewarded text colour and background are applied only when
                                // rewarded and an activity is attached; the not-rewarded path does
                                // not set them.
                                if (activity != null) {
                                    val label = primaryButton.label
                                    val color =
                                        ColorUtils.getColor(activity, R.color.app_button_text)

                                    label.setTextColor(ColorStateList.valueOf(color))
                                    val drawable = ResourceUtils.getDrawable(
                                        context = activity,
                                        resId = R.drawable.bg_button_rewarded
                                    )
                                    primaryButton.root.background = drawable
                                }
                            }
                        }

                        "REWARDED_NOT_AVAILABLE", "RANDOM_AD_DIALOG" -> {
                            primaryButton.label.text =
                                dialogFragment.getString(R.string.get_reward)
                            hide(secondaryButton.root)
                        }

                        "PREPARE_REWARDED_DIALOG" -> {
                            // Show a loader for five seconds, then re-enable the action with a random wait time
                            dialogFragment.lifecycleScope.launch {
                                binding.primaryButtonLayout.label.text =
                                    dialogFragment.getString(R.string.get_more_time)
                                // The primary button is made invisible rather than hidden, so it
                                // keeps its space while the loader shows.
                                makeInvisible(binding.primaryButtonLayout.root)
                                show(binding.pbLoading)
                                // nextInt(6) yields 0 to 5, so the value is 10 to 15; for example,
                                // a draw of 3 stores 13. The value is stored before the delay, so
                                // countdownSeconds is already set before the button reappears.
                                dialogFragment.countdownSeconds = (Random().nextInt(6) + 10).toLong()
                                delay(5000L)
                                show(binding.primaryButtonLayout.root)
                                hide(binding.pbLoading)
                                // This overwrites the title set earlier in the bind with the
                                // number followed by the minutes string, for example "13" and that
                                // text.
                                binding.tvNotificationTitle.text =
                                    "${dialogFragment.countdownSeconds} ${
                                        dialogFragment.getString(
                                            R.string.minutes
                                        )
                                    }"
                                binding.tvNotificationSubtitle.text =
                                    dialogFragment.getString(R.string.get_ready)
                            }
                        }
                    }
                }
                return Unit
            }

            2 -> {
                // Cancel: the callback hears onCancel first, then the state is hidden and the
                // dialog dismissed; a null callback still closes the dialog.
                dialogFragment.premiumCallback?.onCancel()
                dialogFragment.dialogState().setDialogVisible(false)
                dialogFragment.dialog?.dismiss()
                return Unit
            }

            3 -> {
                // Confirm depends on dialogAction; THANK_YOU_DIALOG, null and any unlisted action
                // do nothing here.
                when (dialogFragment.dialogAction) {
                    "OPEN_SETTINGS", "DISCONNECT", "REWARDED_NOT_AVAILABLE", "BOOST_UP_AD_DIALOG", "REWARDED_AD", "EXIT_SPEED_TEST", "RANDOM_AD_DIALOG" -> {
                        // These actions confirm with no value, hide the state and dismiss the
                        // dialog.
                        dialogFragment.premiumCallback?.onConfirm(null)
                        dialogFragment.dialogState().setDialogVisible(false)
                        dialogFragment.dialog?.dismiss()
                    }

                    "NO_INTERNET", "CONNECTION_FAILED" -> {
                        val activity = dialogFragment.activity
                        // Confirms only when an activity is attached and reports a network
                        // connection. Otherwise showNoInternetToast runs and the callback is not
                        // told.
                        if (activity != null && AppUtils.isNetworkConnected(activity)) {
                            dialogFragment.premiumCallback?.onConfirm(null)
                            dialogFragment.dialogState().setDialogVisible(false)
                            dialogFragment.dialog?.dismiss()
                        } else {
                            dialogFragment.showNoInternetToast()
                        }
                    }

                    "UPDATE_AD_DIALOG" -> {
                        // This action confirms and hides the state but does not call dismiss on
                        // the dialog.
                        dialogFragment.premiumCallback?.onConfirm(null)
                        dialogFragment.dialogState().setDialogVisible(false)
                    }

                    "PREPARE_REWARDED_DIALOG" -> {
                        // Confirms with the countdownSeconds drawn during code 1's prepare step
                        // (10 to 15), then closes like the other actions.
                        dialogFragment.premiumCallback?.onConfirm(dialogFragment.countdownSeconds)
                        dialogFragment.dialogState().setDialogVisible(false)
                        dialogFragment.dialog?.dismiss()
                    }
                }
                return Unit
            }

            else -> {
                // Every action code other than 0 to 3 lands here: the callback's secondary action
                // runs, then the state is hidden and the dialog dismissed.
                dialogFragment.premiumCallback?.onSecondaryAction()
                dialogFragment.dialogState().setDialogVisible(false)
                dialogFragment.dialog?.dismiss()
                return Unit
            }
        }
    }

}
