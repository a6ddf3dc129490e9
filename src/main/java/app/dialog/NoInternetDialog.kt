/*
 * Shows one alert dialog whose look and actions come from DialogActionHandler, keyed by the
 * dialog's tag. The view is inflated and bound in onCreateView, wired in onViewCreated, and its
 * binding is dropped in onDestroyView. Button clicks and changes to the activity-wide DialogState
 * all go through DialogActionHandler with a kind number. Every dialog in the activity therefore
 * sees the same visibility flag and data.
 */
package app.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.NotificationData
import app.premium.PremiumCallback
import com.app.superFastVpnLite.R

/**
 * The app's alert dialog (no internet, connection failed, rewarded offers, ...). The tag names the
 * dialog type; DialogActionHandler holds what each type shows and does.
 */
class NoInternetDialog(
    tag: String = "",
    iconResId: Int = 0,
    title: String = "",
    message: String = "",
    buttonColor: Int = 0,
    cancelable: Boolean = true,
    listener: PremiumCallback? = null,
    rewarded: Boolean = false
) : DialogFragment() {

    var dialogAction: String? = tag
    var iconRes: Int? = iconResId
    var title: String? = title
    var subtitle: String? = message
    var buttonColor: Int? = buttonColor
    var isDismissible: Boolean? = cancelable
    var premiumCallback: PremiumCallback? = listener
    val isRewarded: Boolean = rewarded
    var countdownSeconds: Long = 0L
    var binding: Binding? = null

    /** The dialog state shared with the host activity. */
    fun dialogState(): DialogState = ViewModelProvider(requireActivity())[DialogState::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the returned view becomes the dialog's content.
        val root = inflater.inflate(R.layout.dialog_no_internet, container, false)
        binding = Binding(
            ViewCompat.requireViewById<ImageView>(root, R.id.ivIcon),
            ViewCompat.requireViewById<TextView>(root, R.id.tvNotificationTitle),
            ViewCompat.requireViewById<TextView>(root, R.id.tvNotificationSubtitle),
            ViewCompat.requireViewById<View>(root, R.id.btnCancel),
            ButtonLayout(ViewCompat.requireViewById<View>(root, R.id.primaryButtonLayout), ViewCompat.requireViewById<TextView>(root, R.id.tvPrimaryButton)),
            ButtonLayout(ViewCompat.requireViewById<View>(root, R.id.secondaryButtonLayout), ViewCompat.requireViewById<TextView>(root, R.id.tvSecondaryButton)),
            ViewCompat.requireViewById<ProgressBar>(root, R.id.pbLoading)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView, so this returns early only if that step did not run.
        val b = binding ?: return
        // Each listener builds a new DialogActionHandler with a kind number and no argument: 2 for
        // cancel, 3 for primary, 4 for secondary.
        b.btnCancel.setOnClickListener { DialogActionHandler(this, 2).invoke(null) }
        b.primaryButtonLayout.root.setOnClickListener { DialogActionHandler(this, 3).invoke(null) }
        b.secondaryButtonLayout.root.setOnClickListener { DialogActionHandler(this, 4).invoke(null) }
        // The visibility flag is observed first: a dialog not yet shown publishes its own data,
        // which the data observer then binds.
        dialogState().dialogVisible.observe(viewLifecycleOwner) { DialogActionHandler(this, 0).invoke(it) }
        // Observers use viewLifecycleOwner, so they stop with the view. dialogVisible starts false
        // and is delivered at once, while dialogData has no value until update() runs.
        dialogState().dialogData.observe(viewLifecycleOwner) { DialogActionHandler(this, 1).invoke(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views go with the view lifecycle, so the binding is dropped; code that runs later
        // sees null and skips its work.
        binding = null
    }

    /** Colours the primary button with the dialog's button colour. */
    fun tintPrimaryButton() {
        // buttonColor is an ARGB colour value, not a resource id; the default 0 gives a fully
        // transparent tint.
        val color = buttonColor ?: return
        // The ?. chain does nothing once binding is null after onDestroyView.
        binding?.primaryButtonLayout?.root?.backgroundTintList = ColorStateList.valueOf(color)
    }

    /** Confirm pressed while still offline: the dialog stays and the user is told. */
    fun showNoInternetToast() {
        // requireContext throws IllegalStateException when the fragment is detached.
        Toast.makeText(requireContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
    }

    class Binding(
        val ivIcon: ImageView,
        val tvNotificationTitle: TextView,
        val tvNotificationSubtitle: TextView,
        val btnCancel: View,
        val primaryButtonLayout: ButtonLayout,
        val secondaryButtonLayout: ButtonLayout,
        val pbLoading: ProgressBar
    )

    /** A button include: root = the button, label = its text. */
    class ButtonLayout(val root: View, val label: TextView)

    /**
     * Scoped to the activity through ViewModelProvider(requireActivity()), so each dialogState()
     * call gets the same instance, which outlives configuration changes.
     */
    class DialogState : ViewModel() {
        val dialogVisible = MutableLiveData(false)
        val dialogData = DialogData()

        fun setDialogVisible(visible: Boolean) {
            // Like update() below, this calls setValue, which must run on the main thread.
            dialogVisible.value = visible
        }
    }

    class DialogData : MutableLiveData<NotificationData>() {
        fun update(data: NotificationData) {
            value = data
        }
    }
}
