/*
 * Shows the loading_ad layout as a dialog that the user cannot cancel. onCreateView inflates the
 * view, and onViewCreated then turns off cancellation and passes the dialog to
 * DialogUtils.setupFullscreenDialog.
 */
package app.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.ui.DialogUtils
import com.app.superFastVpnLite.R

class BlockingDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.loading_ad, container, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return rootView as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prevent dialog dismissal
        isCancelable = false
        dialog?.setCancelable(false)

        // The dialog is only passed on when it exists; if dialog is null, this step is skipped.
        dialog?.let { DialogUtils.setupFullscreenDialog(it)
        }
    }
}
