/*
 * Hands the onboarding pages that the view model emits to the intro activity.
 */
package intro

import app.onboarding.pages.OnboardingItem
import com.app.superFastVpnLite.feature.introScreen.IntroActivity

/**
 * Observer of the intro's view model, picked by kind (0: the onboarding pages). The pages go into
 * the pager.
 */
class IntroAction(private val activity: IntroActivity, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun invoke(effect: Any?) {
        // A null value returns early and leaves the pager as it is. The cast is unchecked, so a
        // wrong element type fails only where a page is read.
        val pages = effect as List<OnboardingItem>? ?: return
        activity.showPages(pages)
    }
}
