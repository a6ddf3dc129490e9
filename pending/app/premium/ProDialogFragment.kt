// Placeholder until the subscription work provides app.premium.ProDialogFragment; it holds only what the files in the build reach.
package app.premium

import android.app.Dialog
import androidx.fragment.app.DialogFragment

class ProDialogFragment : DialogFragment() {
    var purchaseDialog: Dialog? = null
}
