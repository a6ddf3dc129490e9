/*
 * Serves one activity's injection and hands Hilt what it needs to build view models. When Hilt
 * asks for the internal factory factory, it gets ModuleHolder's set of view model class names and
 * a component builder. A view model whose class name is in that set is then built through a new
 * ModuleHolder, and any other through the default factory. The singleton component is shared by
 * every activity component, while activity and retainedComponent are whatever the caller passed
 * in.
 */
package app.di

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import app.activities.VpnSplashInjector
import app.faq.FaqHelpInjector
import app.feedback.FeedbackInjector
import app.home.actions.HomeActivityInjector
import app.intro.IntroInjector
import app.language.LanguageInjector
import app.purchase.SubscriptionActivityInjector
import app.report.ConnectionReportInjector
import app.servers.ServersListInjector
import app.settings.SettingsInjector
import app.split.BririRaSelectionInjector
import app.split.SplitActivityInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.Preconditions
import di.RetainedComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The component of one activity. ActivityInjector casts it to the screen's injector interface and
 * reads the singleton providers through singletonComponent. Hilt's DefaultViewModelFactories
 * reaches it as ActivityEntryPoint, so `by viewModels()` goes through HiltViewModelFactory for the
 * view models that ModuleHolder provides.
 */
class ActivityComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val activity: Activity
) : ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    VpnSplashInjector,
    SplitActivityInjector,
    BririRaSelectionInjector,
    SubscriptionActivityInjector,
    ConnectionReportInjector,
    ServersListInjector,
    FaqHelpInjector,
    FeedbackInjector,
    HomeActivityInjector,
    IntroInjector,
    LanguageInjector,
    SettingsInjector {

    /**
     * A new builder is made on each call, and each build() gives a new ModuleHolder over the same
     * singleton component, so all view models share the singleton providers.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ModuleHolder.viewModelIds.keys,
            object : ViewModelComponentBuilder {
                var savedStateHandle: SavedStateHandle? = null
                var viewModelLifecycle: ViewModelLifecycle? = null

                // Returns this so the setters chain before build().
                override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
                    // Preconditions.checkNotNull throws NullPointerException on null, so a field
                    // that has been set is never null.
                    savedStateHandle = Preconditions.checkNotNull(handle)
                    return this
                }

                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
                    viewModelLifecycle = Preconditions.checkNotNull(lifecycle)
                    return this
                }

                // HiltViewModelFactory sets both before build; no view model here reads them.
                override fun build(): ViewModelComponent {
                    // checkBuilderRequirement throws IllegalStateException, naming the missing
                    // class, if either setter was skipped.
                    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
                    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
                    return ModuleHolder(singletonComponent)
                }
            }
        )
}
