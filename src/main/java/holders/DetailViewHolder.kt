package holders

import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.databinding.ItemSettingsDetailBinding

/** Holder of a settings row. */
class DetailViewHolder(val binding: ItemSettingsDetailBinding) : RecyclerView.ViewHolder(binding.root)
