package bottombar

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.superFastVpnLite.R
import com.google.android.material.button.MaterialButton

/** Binding of the language screen's bottom bar: its layout and the continue button. */
class ItemClickListener(
    @JvmField val bottomLayout: ConstraintLayout,
    @JvmField val continueButton: MaterialButton
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ItemClickListener {
            val button = view.findViewById<MaterialButton>(R.id.continue_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.continue_button))
            return ItemClickListener(view as ConstraintLayout, button)
        }
    }
}
