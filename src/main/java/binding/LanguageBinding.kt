package binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.GoogleAdTextHolder
import bottombar.ItemClickListener
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2

/**
 * Binding of activity_language: largeNative = the large ad container include, nativeAd = the
 * native ad include, toolbar, the language list and the bottom bar.
 */
class LanguageBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val largeNative: U1_2,
    @JvmField val toolbar: Nb,
    @JvmField val nativeAd: GoogleAdTextHolder,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val bottomBar: ItemClickListener
)
