/*
 * A dialog fragment that inflates dialog_congratulation and closes itself when OK is tapped; it
 * hands no result back to the caller.
 */
package app.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.ViewExtensions
import com.app.superFastVpnLite.R

/** Shown once after a fresh purchase (ClickHandler kind 4); OK closes it. */
class CongratulationDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_congratulation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws when the layout has no btnOk, so a missing button fails as soon
        // as the view is created.
        ViewExtensions.setOnClick({ dismiss() }, view.requireViewById<View>(R.id.btnOk))
    }
}
