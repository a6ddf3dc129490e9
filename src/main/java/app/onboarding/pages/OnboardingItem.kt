/*
 * Wraps one OnboardingPage; as a data class it compares equal by that page.
 */
package app.onboarding.pages

data class OnboardingItem(
    val page: OnboardingPage
)
