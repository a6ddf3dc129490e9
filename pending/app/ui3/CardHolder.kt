// Placeholder until src/main/java/app/ui3/CardHolder.kt comes into the build; it holds only what the files in the build reach
// (the native ad callbacks of the home (type 10) and language (other types) screens, as in the real file).
package app.ui3

import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdCallback
import app.binding.GoogleAdTextHolder
import app.ui.ViewExtensions
import binding.LanguageBinding
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.google.android.gms.internal.measurement.U1_2

class CardHolder(@JvmField val type: Int, @JvmField var primary: Any?, @JvmField var secondary: Any?, marker: Boolean) : AdCallback {

    override fun onAdFailedToLoad() {
        (primary as LanguageActivity).attachBaseContext = false
        val loader = secondary as LanguageBinding
        val container = (loader.nativeAd as GoogleAdTextHolder).root as ConstraintLayout
        ViewExtensions.hide(container)
        val placeholder = (loader.largeNative as U1_2).c as ConstraintLayout
        ViewExtensions.hide(placeholder)
    }

    override fun onAdLoaded() {
        (primary as LanguageActivity).attachBaseContext = false
        val placeholder = ((secondary as LanguageBinding).largeNative as U1_2).c as ConstraintLayout
        ViewExtensions.show(placeholder)
    }
}
