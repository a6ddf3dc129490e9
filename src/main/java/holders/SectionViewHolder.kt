package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.U1_2

/** Holder of a settings section: binding.c is its rows' list, binding.d its header. */
class SectionViewHolder(val binding: U1_2) : RecyclerView.ViewHolder(binding.b as View)
