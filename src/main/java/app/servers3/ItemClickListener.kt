/*
 * Toggles a country card's server list. If the list is visible, a click hides it and sets the down
 * arrow; otherwise it shows the list and sets the up arrow. Visibility is read on every click, so
 * the card's current state decides the action. For example, a collapsed card becomes expanded with
 * arrow_up.
 */
package app.servers3

import android.view.View
import app.holders.CountryViewHolder
import app.ui.hide
import app.ui.show
import com.app.superFastVpnLite.R

/** Click on a country card: shows or hides its list of servers and turns the arrow. */
class ItemClickListener(
    private val adapter: CountryAdapter,
    private val position: Int,
    private val holder: CountryViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = holder.binding
        if (binding.hiddenLayout.visibility == View.VISIBLE) {
            binding.hiddenLayout.hide()
            binding.ivCountryArrow.setImageResource(R.drawable.arrow_down)
        } else {
            binding.hiddenLayout.show()
            binding.ivCountryArrow.setImageResource(R.drawable.arrow_up)
        }
    }
}
