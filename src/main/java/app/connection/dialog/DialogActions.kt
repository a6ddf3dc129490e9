/*
 * Implements the observers and click listeners that ConnectDialogFragment creates, reading and
 * writing the fragment's public fields and its view model. Case 0 answers widget clicks turning
 * false by turning them back on and republishing the fragment's fields as a ConnectInfo. Case 1
 * copies an incoming ConnectInfo into the fragment and refreshes the title views. The button cases
 * call the listener, turn widget clicks off and dismiss the dialog.
 */
package app.connection.dialog

import com.app.superFastVpnLite.R
import app.resources.ColorUtils
import app.ui.ConnectInfo
import app.ui.applyGradient
import app.ui.setVisibleOrGone

/**
 * Dispatches on caseId: 0 handles widgetClicksEnabled, 1 handles connectInfo, 2 is the
 * action button and any other value is the cancel button.
 */
class DialogActions(
    private val caseId: Int,
    private val fragment: ConnectDialogFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        return when (caseId) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                val enabled = p1 as Boolean
                if (!enabled) {
                    // A null title goes out as "" and a null iconResId as 0, while the unnamed
                    // fifth field is always 0.
                    fragment.viewModel.setWidgetClicksEnabled(true)
                    // Re-publish the dialog's current state with defaults for missing values
                    fragment.viewModel.connectInfoStore.update(
                        ConnectInfo(
                            fragment.action ?: "",
                            fragment.iconResId ?: 0,
                            fragment.title ?: "",
                            fragment.subtitle ?: "",
                            0,
                            fragment.cancelable ?: true,
                            fragment.buttonListener
                        )
                    )
                }
                Unit
            }
            1 -> {
                val info = p1 as ConnectInfo
                fragment.action = info.action
                fragment.iconResId = info.iconResId
                fragment.title = info.title
                fragment.subtitle = info.subtitle
                fragment.cancelable = info.cancelable
                fragment.buttonListener = info.buttonListener
                fragment.binding?.apply {
                    // A null title hides the view, and the gradient is applied only while the
                    // fragment is attached to an activity.
                    tvNotificationTitle.setVisibleOrGone(fragment.title != null)
                    fragment.activity?.let { act ->
                        tvNotificationTitle.applyGradient(
                            ColorUtils.getColor(act, R.color.red_accent),
                            ColorUtils.getColor(act, R.color.red)
                        )
                    }
                    tvNotificationTitle.text = fragment.title
                    tvNotificationSubtitle.setVisibleOrGone(fragment.subtitle != null)
                    tvNotificationSubtitle.text = fragment.subtitle
                }
                Unit
            }
            2 -> {
                // Any other action, such as REWARDED_LOADING_DIALOG, whose button is hidden, does
                // nothing on click.
                when (fragment.action) {
                    "DISCONNECT" -> {
                        // The callback runs before dismiss, while the fragment still holds
                        // buttonListener; onDismiss later sets widget clicks back to true.
                        fragment.buttonListener?.onConfirm(null)
                        fragment.viewModel.setWidgetClicksEnabled(false)
                        fragment.dialog?.dismiss()
                    }
                    "SPEED_TEST" -> {
                        fragment.buttonListener?.onConfirm(null)
                        fragment.viewModel.setWidgetClicksEnabled(false)
                        fragment.dialog?.dismiss()
                    }
                }
                Unit
            }
            else -> {
                // The cancel button calls onCancel for every action, then dismisses the dialog the
                // same way as case 2.
                fragment.buttonListener?.onCancel()
                fragment.viewModel.setWidgetClicksEnabled(false)
                fragment.dialog?.dismiss()
                Unit
            }
        }
    }
}
