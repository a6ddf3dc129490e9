/*
 * Holds the app-wide providers and builds the child components Hilt asks for. All twelve providers
 * are made in the constructor, but DoubleCheck waits to call each DependencyProvider until the
 * first get(). It then caches that result under a lock, so every thread gets the same instance.
 * Hilt's activity-retained manager gets its builder from retainedComponentBuilder, and its service
 * manager gets one from serviceComponentBuilder. Each builder needs its one setter called before
 * build(), and every build() makes a new child component that is given this one.
 */
package app.di

import android.app.Service
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.components.SingletonComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import di.RetainedComponent
import di.ServiceComponentImpl
import javax.inject.Provider
import dagger.hilt.internal.GeneratedComponent

/**
 * The application's singleton component, the part Hilt's generator would have written. Every
 * provider is built once and kept, and get() returns the same instance on each call. The ids are
 * the cases of DependencyProvider.
 */
class SingletonComponentImpl(
    @JvmField val applicationContextModule: ApplicationContextModule
) : SingletonComponent,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    /**
     * Each DependencyProvider receives this component before the constructor finishes; DoubleCheck
     * only calls its get() once get() is called on the wrapper.
     */
    @JvmField val remoteConfigManagerProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 0))
    @JvmField val firebaseRemoteConfigClient: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 1))
    @JvmField val sessionRepository: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 2))
    @JvmField val configStoreProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 3))
    @JvmField val stopwatchViewModelProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 4))
    @JvmField val apiRepository: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 5))
    @JvmField val apiServiceProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 6))
    @JvmField val retrofitProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 7))
    @JvmField val apiWithAuthServiceProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 8))
    @JvmField val authRetrofitProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 9))
    @JvmField val apiCountryListServiceProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 10))
    @JvmField val countryListRetrofitProvider: Provider<Any> = DoubleCheck.provider(DependencyProvider(this, 11))

    // The callers name the same two providers differently: ActivityInjector reads
    // settingsRepositoryProvider, VpnHandlerService reads sessionRepositoryProvider and
    // vpnTimeViewModelProvider. Each name is the same provider object.
    @JvmField val settingsRepositoryProvider: Provider<Any> = sessionRepository
    /**
     * Initializers run in declaration order, so these copies must stay below sessionRepository and
     * stopwatchViewModelProvider.
     */
    @JvmField val sessionRepositoryProvider: Provider<Any> = sessionRepository
    @JvmField val vpnTimeViewModelProvider: Provider<Any> = stopwatchViewModelProvider

    /**
     * Each call returns a new builder with its own state.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            var savedStateHandleHolder: SavedStateHandleHolder? = null

            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
                // checkNotNull throws NullPointerException on null, so a holder that has been set
                // is never null.
                savedStateHandleHolder = Preconditions.checkNotNull(holder)
                return this
            }

            // Fails unless savedStateHandleHolder was called first.
            override fun build(): ActivityRetainedComponent {
                Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
                // Each build() makes a new RetainedComponent that receives this singleton
                // component.
                return RetainedComponent(this@SingletonComponentImpl)
            }
        }

    /**
     * Hilt's service component manager calls service(...) and then build() on a fresh builder for
     * each service.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        object : ServiceComponentBuilder {
            var service: Service? = null

            override fun service(service: Service): ServiceComponentBuilder {
                this.service = Preconditions.checkNotNull(service)
                return this
            }

            override fun build(): ServiceComponent {
                // Throws IllegalStateException when service(...) was not called first.
                Preconditions.checkBuilderRequirement(service, Service::class.java)
                return ServiceComponentImpl(this@SingletonComponentImpl)
            }
        }
}
