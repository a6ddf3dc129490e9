/*
 * Shows a spinner that cannot be cancelled, then one second after onStart shows AdState.appOpenAd
 * if one is set, dismisses itself and runs callback. The callback runs whether or not an ad was
 * there.
 */
package app.ads

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * "Loading ad" dialog shown before an app-open ad: it shows the loaded app-open ad if there is one,
 * then runs callback and closes.
 */
class OpenAdLoadingDialog : DialogFragment() {
    var callback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(ProgressBar(requireContext())).create()
    }

    override fun onStart() {
        super.onStart()
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may have been removed during the delay, and requireActivity would then
            // throw.
            if (!isAdded) return@postDelayed
            AdState.appOpenAd?.show(requireActivity())
            // Allowing state loss lets the dismissal run even after the activity has saved its
            // state.
            dismissAllowingStateLoss()
            callback?.invoke()
        }, 1000)
    }
}
