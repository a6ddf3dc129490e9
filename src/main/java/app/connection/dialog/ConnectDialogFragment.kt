/*
 * Shows a fullscreen, non-cancelable dialog whose layout is chosen once, in onViewCreated, by the
 * action string. The DISCONNECT and REWARDED_LOADING_DIALOG layouts start a ConnectCountdownTimer
 * that keeps the action button disabled until it finishes, while SPEED_TEST enables the button at
 * once. LiveData changes and button clicks are handled by DialogActions instances that read and
 * write this fragment's public fields. onDismiss clears the text fields and re-enables widget
 * clicks.
 */
package app.connection.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.app.superFastVpnLite.R
import app.databinding.HomeBinding
import app.dialog.ConnectViewModel
import app.premium.PremiumCallback
import app.resources.ColorUtils
import app.ui.InternetCheckDialog
import app.ui.fadeOutQuick
import app.ui.hide
import app.ui.makeInvisible
import app.ui.setOnClick
import app.ui.setVisibleOrGone
import app.ui.setupFullscreenDialog
import app.ui.show
import app.view2.vibrateTask
import app.home.actions.HomeActivityAdListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectDialogFragment() : InternetCheckDialog() {
    val viewModel by viewModels<ConnectViewModel>()
    var binding: HomeBinding? = null
    var action: String? = null
    var iconResId: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var cancelable: Boolean? = null
    var buttonListener: PremiumCallback? = null
    private var countdownTimer: ConnectCountdownTimer? = null

    /**
     * iconResId is always null here, so the SPEED_TEST branch leaves the icon image as inflated
     * unless iconResId is set before onViewCreated runs.
     */
    constructor(
        action: String?,
        title: String?,
        subtitle: String?,
        cancelable: Boolean,
        buttonListener: HomeActivityAdListener?
    ) :this() {
        this.action = action
        this.iconResId = null
        this.title = title
        this.subtitle = subtitle
        this.cancelable = cancelable
        this.buttonListener = buttonListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = HomeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let { setupFullscreenDialog(it) }
        binding?.let { b ->
            when {
                action == "DISCONNECT" -> {
                    b.btnCancel.setVisibleOrGone(cancelable == true)
                    b.ivIcon.makeInvisible()
                    b.pbLoading.show()
                    b.tvCounter.show()
                    b.pbLoading.animation = AnimationUtils.loadAnimation(activity, R.anim.ad_loading_anim)
                    startCountdown()

                    b.btnAction.btnAction.text = getString(R.string.hide_ads)
                    activity?.let {
                        b.btnAction.btnAction.apply {
                            backgroundTintList =
                                ColorStateList.valueOf(ColorUtils.getColor(it, R.color.red_button))
                            setTextColor(ColorStateList.valueOf(ColorUtils.getColor(it, R.color.black)))
                        }
                    }
                }

                action == "REWARDED_LOADING_DIALOG" -> {
                    b.ivIcon.makeInvisible()
                    b.pbLoading.animation = AnimationUtils.loadAnimation(activity, R.anim.ad_loading_anim)
                    b.pbLoading.show()
                    b.tvCounter.show()
                    // With both buttons hidden and the dialog non-cancelable, this layout offers
                    // no button that dismisses it.
                    b.btnCancel.makeInvisible()
                    val actionRoot = b.btnAction.root
                    actionRoot.hide()
                    startCountdown()
                }

                action == "SPEED_TEST" -> {
                    activity?.vibrateTask()
                    b.ivIcon.show()
                    b.pbLoading.fadeOutQuick()
                    b.btnAction.root.isEnabled = true
                    iconResId?.let { b.ivIcon.setImageResource(it) }
                    b.btnAction.btnAction.text = getString(R.string.finish)
                }
            }
        }

        viewModel.apply {
            // Case 0 reacts to widget clicks turning false and case 1 copies each ConnectInfo into
            // this fragment; both observers stop with the view lifecycle.
            widgetClicksEnabled.observe(viewLifecycleOwner, Observer(DialogActions(0, this@ConnectDialogFragment)))
            connectInfo.observe(viewLifecycleOwner, Observer(DialogActions(1, this@ConnectDialogFragment)))
        }

        binding?.apply {
            // With cancel turned off, back presses and outside touches do not close the dialog, so
            // only the two buttons, through DialogActions, dismiss it.
            isCancelable = false
            btnAction.btnAction
                .setOnClick(DialogActions(2, this@ConnectDialogFragment))
            btnCancel
                .setOnClick(DialogActions(3, this@ConnectDialogFragment))
        }
    }

    fun startCountdown() {
        binding?.let {
            // With no format arguments this is just "6", which matches the timer's 6000 ms before
            // its first tick.
            val countdownSeconds = String.format("6", *arrayOfNulls<Any>(0))
            it.tvCounter.text = countdownSeconds
            countdownTimer = ConnectCountdownTimer(it, this).apply { start() }
        }
    }

    override fun onDestroyView() {
        // Stops pending ticks so that the timer does not touch views after the view is torn down.
        countdownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Action and buttonListener are kept, and the view model is told that widget clicks are
        // enabled again, undoing the false set by the button handlers.
        iconResId = null
        title = null
        subtitle = null
        viewModel.setWidgetClicksEnabled(true)
        cancelable = true
    }
}
