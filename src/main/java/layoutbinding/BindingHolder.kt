package layoutbinding

import app.binding.GoogleAdTextHolder
import adviews.LayoutRetryBinding
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.tabs.TabLayout
import listeners.ItemClickListener

/** The view binding of the server list screen (layout activity_servers_list). */
class BindingHolder(
    val root: ConstraintLayout,
    val adLayout: U1_2,
    val countryListNativeAd: GoogleAdTextHolder,
    val toolbar: Nb,
    val errorLayout: LayoutRetryBinding,
    val pbLoading: ProgressBar,
    val bannerLayout: ItemClickListener,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
)
