/*
 * Maps each view model class name to a ModuleProvider that builds it, for HiltViewModelFactory to
 * look up. The keys are Class.getName() names, the form the factory compares against.
 * ActivityComponentImpl hands Hilt this same key set, so every name routed here has a provider.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.activities.SessionViewModel
import app.bririra.ui.BririRaViewModel
import app.countrypicker.CountriesViewModel
import app.dialog.DialogProvider
import app.onboarding.OnboardingState
import app.premium.PremiumState
import app.profile.ProfileViewModelFactory
import app.servers2.ServersListViewModel
import app.subscription.SubscriptionViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider
import dagger.hilt.internal.GeneratedComponent

/**
 * The view model component, built by HiltViewModelFactory for each view model it creates. Each
 * view model class is built by ModuleProvider under the id listed in viewModelIds; repositories is
 * the singleton component that holds the shared providers.
 */
class ModuleHolder(@JvmField val repositories: SingletonComponentImpl) :
    ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        viewModelIds.mapValues { ModuleProvider(repositories, this, it.value) as Provider<ViewModel> }

    /**
     * No view model here takes assisted arguments.
     */
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()

    /**
     * Each id must be unique and match a case of ModuleProvider, so adding a view model needs both
     * an entry here and that case.
     */
    companion object {
        /** View model class name to ModuleProvider id. */
        @JvmField
        val viewModelIds: Map<String, Int> = mapOf(
            DialogProvider::class.java.name to 0,
            ProfileViewModelFactory::class.java.name to 1,
            OnboardingState::class.java.name to 2,
            PremiumState::class.java.name to 3,
            CountriesViewModel::class.java.name to 4,
            ServersListViewModel::class.java.name to 5,
            BririRaViewModel::class.java.name to 6,
            SubscriptionViewModel::class.java.name to 7,
            SessionViewModel::class.java.name to 8
        )
    }
}
