/*
 * Holds resource ids only; the annotations let lint catch ids of the wrong type.
 */
package app.onboarding.pages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingPage(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
