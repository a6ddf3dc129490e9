/*
 * Holds one server row; its binding is set after construction.
 */
package holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.databinding.ItemServerBinding

/** Row holder of one server of a country. */
class ServerViewHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root) {
    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemServerBinding
}
