/*
 * Builds screen-level objects by numeric id: a dialog provider, a profile view model factory,
 * prefilled onboarding and premium states, and several view models. Every branch constructs a new
 * object per get() call, and nothing is cached in this class. The application comes from
 * component.applicationContextModule and the settings repository from component.sessionRepository,
 * while the API repository comes from moduleHolder.repositories. Countries and session view models
 * wrap CountriesRepository instances that are created inside the same call and run on
 * Dispatchers.IO.
 */
package app.di

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.activities.SessionViewModel
import app.countries.CountriesRepository
import app.countrypicker.CountriesViewModel
import app.dialog.DialogProvider
import app.onboarding.OnboardingState
import app.onboarding.pages.OnboardingItem
import app.onboarding.pages.OnboardingPage
import app.premium.PremiumState
import app.premium.items.PremiumItem
import app.profile.ProfileViewModelFactory
import app.repository.ApiRepository
import remoteconfig.SettingsRepository
import app.servers2.ServersListViewModel
import app.bririra.ui.BririRaViewModel
import app.subscription.SubscriptionViewModel
import app.tagged.SingleEventLiveData
import com.app.superFastVpnLite.R
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers

/**
 * Works like DependencyProvider: providerId picks the object, and callers cast the Any result.
 */
class ModuleProvider(
    val component: AppComponent,
    val moduleHolder: ModuleHolder,
    val providerId: Int
) : javax.inject.Provider<Any> {

    /**
     * A caller that needs one shared instance has to keep the first result, because a second call
     * builds a second object with its own live data.
     */
    override fun get(): Any {
        // Ids run from 0 to 8. Any other id throws AssertionError carrying that id.
        return when (providerId) {
            0 -> {
                DialogProvider()
            }
            1 -> {
                // The factory gets the Application object, not the plain context used elsewhere in
                // the document.
                ProfileViewModelFactory(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                )
            }
            2 -> {
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                // pages is assigned before its value is set, so pages is the same live data that
                // receives the two items.
                OnboardingState().apply {
                    // The value type is MutableList, and an ArrayList is what gets stored, so
                    // later code can add or remove pages on the same list.
                    val liveData = MutableLiveData<MutableList<OnboardingItem>>()
                    pages = liveData
                    // The items are stored in this order: the VPN location page first, then the
                    // remote accessibility page.
                    liveData.setValue(
                        arrayListOf(
                            OnboardingItem(
                                OnboardingPage(
                                    R.drawable.ic_air,
                                    R.string.set_vpn_location,
                                    R.string.onboarding_page1
                                )
                            ),
                            OnboardingItem(
                                OnboardingPage(
                                    R.drawable.ic_ac_unit,
                                    R.string.set_remote_accessibility,
                                    R.string.onboarding_page2
                                )
                            )
                        )
                    )
                }
            }
            3 -> {
                // The application is held as a Context here only so getString can resolve the
                // eight premium strings below.
                val context: Context =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                PremiumState().apply {
                    val liveData = MutableLiveData<MutableList<PremiumItem>>()
                    // items points at the same live data that is filled next, so observers of
                    // items see four entries: connections, servers, entertainment, then location.
                    items = liveData
                    // Titles and details are resolved to plain strings here, so they keep the
                    // language active when this object is built.
                    liveData.setValue(
                        arrayListOf(
                            PremiumItem(
                                R.drawable.ic_connection_premium,
                                context.getString(R.string.premium_item_connections_title),
                                context.getString(R.string.premium_item_connections_details)
                            ),
                            PremiumItem(
                                R.drawable.ic_server_list,
                                context.getString(R.string.premium_item_servers_title),
                                context.getString(R.string.premium_item_servers_details)
                            ),
                            PremiumItem(
                                R.drawable.ic_entertainment_premium,
                                context.getString(R.string.premium_item_entertainment_title),
                                context.getString(R.string.premium_item_entertainment_details)
                            ),
                            PremiumItem(
                                R.drawable.ic_location_premium,
                                context.getString(R.string.premium_item_location_title),
                                context.getString(R.string.premium_item_location_details)
                            )
                        )
                    )
                }
            }
            4 -> {
                // Repositories come from moduleHolder rather than from component.
                val apiRepository = moduleHolder.repositories.apiRepository.get() as ApiRepository
                // Dispatchers.IO is passed to the repository, so its work runs on the shared IO
                // thread pool rather than the main thread.
                val dispatcher = Dispatchers.IO
                // checkNotNullFromProvides throws NullPointerException on null, and Dispatchers.IO
                // is never null, so this check passes.
                Preconditions.checkNotNullFromProvides(dispatcher)
                // The third repository argument here is 0. Case 8 builds two further repositories
                // with 2 and 1, so this view model does not share a repository object with
                // SessionViewModel.
                CountriesViewModel(
                    CountriesRepository(apiRepository, dispatcher, 0),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                )
            }
            5 -> {
                ServersListViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                )
            }
            6 -> {
                val application =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                BririRaViewModel().apply {
                    // application is set inside apply, which runs only after the BririRaViewModel
                    // constructor has returned.
                    this.application = application
                    // both fields share one live data instance
                    val liveData = SingleEventLiveData()
                    // Anything posted through mutableEvents reaches observers of events, because
                    // both fields hold that one object.
                    mutableEvents = liveData
                    events = liveData
                }
            }
            7 -> {
                // The sessionRepository provider result is cast to SettingsRepository, so a
                // provider of another type throws ClassCastException at this point.
                SubscriptionViewModel(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule),
                    component.sessionRepository.get() as SettingsRepository
                )
            }
            8 -> {
                val application =
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                // One dispatcher is shared by the view model and both repositories it receives.
                val dispatcher = Dispatchers.IO
                // The same non-null check as case 4 runs before the dispatcher is passed three
                // times below.
                Preconditions.checkNotNullFromProvides(dispatcher)
                // The argument order is application, dispatcher, the repository built with 2, the
                // repository built with 1, then settings. The two repositories have the same type,
                // so swapping them still compiles but changes which one each parameter receives.
                // apiRepository.get() is called once for each repository, and whether both calls
                // return one ApiRepository depends on that provider.
                SessionViewModel(
                    application,
                    dispatcher,
                    CountriesRepository(
                        moduleHolder.repositories.apiRepository.get() as ApiRepository,
                        dispatcher,
                        2
                    ),
                    CountriesRepository(
                        moduleHolder.repositories.apiRepository.get() as ApiRepository,
                        dispatcher,
                        1
                    ),
                    component.sessionRepository.get() as SettingsRepository
                )
            }
            else -> throw AssertionError(providerId)
        }
    }
}
