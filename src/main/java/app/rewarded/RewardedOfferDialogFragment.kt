/*
 * Builds the rewarded-offer dialog from constructor values: an icon, a title, a message and a
 * confirm button tinted with color. Both buttons dismiss the dialog first and then call the
 * listener. The listener may be null, and then a tap only closes the dialog.
 */
package app.rewarded

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.premium.PremiumCallback
import app.ui.InternetCheckDialog
import com.app.superFastVpnLite.R

/**
 * The rewarded offer on Home ("PREPARE_REWARDED_DIALOG": watch an ad for extra time; "RANDOM_AD_DIALOG":
 * the wait before the next reward, with the premium offer). Its buttons tell listener: confirm or cancel.
 */
class RewardedOfferDialogFragment(
    val action: String, val iconResId: Int, val title: String, val message: String, val color: Int,
    val cancelable: Boolean, val listener: PremiumCallback?, val reverse: Boolean,
) : InternetCheckDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is set when the view is built, so the back button and outside taps close the dialog
        // only when cancelable is true.
        isCancelable = cancelable
        val root = inflater.inflate(R.layout.dialog_rewarded_offer, container, false)
        ViewCompat.requireViewById<ImageView>(root, R.id.ivRewardIcon).setImageResource(iconResId)
        ViewCompat.requireViewById<TextView>(root, R.id.tvRewardTitle).text = title
        ViewCompat.requireViewById<TextView>(root, R.id.tvRewardMessage).text = message
        val confirm = ViewCompat.requireViewById<View>(root, R.id.btnRewardConfirm)
        // ColorStateList.valueOf gives one tint for every state, so the button shows the same
        // color when pressed or disabled.
        confirm.backgroundTintList = ColorStateList.valueOf(color)
        confirm.setOnClickListener {
            // dismissAllowingStateLoss does not throw after the activity has saved its state, as a
            // plain dismiss would. The listener runs once the dismissal has been requested.
            dismissAllowingStateLoss()
            listener?.onConfirm(null)
        }
        ViewCompat.requireViewById<View>(root, R.id.btnRewardCancel).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }
        return root
    }
}
