/*
 * pages is lateinit, so reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.onboarding.pages.OnboardingItem

/**
 * The intro pages; ModuleProvider (id 2) sets pages with its two items.
 */
class OnboardingState : ViewModel() {
    lateinit var pages: MutableLiveData<MutableList<OnboardingItem>>
}
