// Placeholder until src/main/java/app/ui3/ComponentHolder.kt comes into the build; it holds only what the files in the build reach
// (the native ad callbacks of the intro (kind 10) and language (other kinds) screens, as in the real file).
package app.ui3

import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdCallback
import app.binding.GoogleAdTextHolder
import app.ui.ViewExtensions
import binding.LanguageBinding
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.google.android.gms.internal.measurement.U1_2
import databinding.HomeBinding

class ComponentHolder(@JvmField var primary: Any?, @JvmField val kind: Int, @JvmField var secondary: Any?) : AdCallback {

    override fun onAdFailedToLoad() {
        when (kind) {
            10 -> {
                (primary as IntroActivity).adLoading = false
                val binding = secondary as HomeBinding
                val adRoot = (binding.adText as GoogleAdTextHolder).root as ConstraintLayout
                ViewExtensions.hide(adRoot)
                val nativeAdRoot = (binding.nativeAd as U1_2).c as ConstraintLayout
                ViewExtensions.hide(nativeAdRoot)
            }
            else -> {
                val adRoot = ((primary as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout
                ViewExtensions.hide(adRoot)
                (secondary as LanguageActivity).adFailed = true
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            10 -> {
                (primary as IntroActivity).adLoading = false
                val nativeAdRoot = ((secondary as HomeBinding).nativeAd as U1_2).c as ConstraintLayout
                ViewExtensions.show(nativeAdRoot)
            }
            else -> {
                // The language ad stays hidden unless the ad manager allows ads.
                if ((secondary as LanguageActivity).getAdManager().canLoadAds) {
                    val adRoot = ((primary as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout
                    ViewExtensions.show(adRoot)
                }
            }
        }
    }
}
