/*
 * Injects dependencies into the app's activities from the Hilt singleton component once each
 * activity's context is available, or restores appcompat state. Each instance pairs one target
 * activity with an index, and onContextAvailable switches on that index. Every branch except index
 * 6 checks and sets the activity's injected flag. Those branches then reach ActivityComponentImpl
 * through the activity's generated component and copy singletons into public activity fields: the
 * settings repository, the remote config manager, the stopwatch view model and coroutine
 * dispatchers. The target's runtime type must match its index, or the first cast throws
 * ClassCastException.
 */
package app.activities;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.internal.Preconditions;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import kotlinx.coroutines.Dispatchers;
import app.di.ActivityComponentImpl;
import app.di.SingletonComponentImpl;
import app.faq.FaqHelpInjector;
import app.feedback.FeedbackInjector;
import app.intro.IntroInjector;
import app.language.LanguageInjector;
import kotlinx.coroutines.CoroutineDispatcher;
import app.purchase.SubscriptionActivityInjector;
import app.report.ConnectionReportInjector;
import app.servers.ServersListInjector;
import app.settings.SettingsInjector;
import app.split.SplitActivityInjector;
import app.split.BririRaSelectionInjector;

import android.content.Context;

import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity;
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity;
import com.app.superFastVpnLite.feature.faqs.FaqHelpActivity;
import com.app.superFastVpnLite.feature.feedback.FeedbackActivity;
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity;
import com.app.superFastVpnLite.feature.introScreen.IntroActivity;
import com.app.superFastVpnLite.feature.language.LanguageActivity;
import com.app.superFastVpnLite.feature.settings.SettingsActivity;
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity;
import com.app.superFastVpnLite.feature.bririRa.SplitActivity;
import com.app.superFastVpnLite.feature.bririRa.BririRaSelectionActivity;
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.UnsafeCasts;

import app.home.actions.HomeActivityInjector;
import app.home.actions.StopwatchViewModel;

/**
 * ComponentActivity calls its context-available listeners from its own onCreate, so fields set
 * here are in place before the activity's code that follows its super.onCreate call.
 */
public final class ActivityInjector implements OnContextAvailableListener {

    /**
     * Chooses the branch: 0 VpnSplashActivity, 1 SplitActivity, 2 BririRaSelectionActivity, 3
     * SubscriptionActivity, 4 ConnectionReportActivity, 5 ServersListMainActivity, 6 appcompat
     * restore, 7 FaqHelpActivity, 8 FeedbackActivity, 9 HomeActivity, 10 IntroActivity, 11
     * LanguageActivity, and any other value SettingsActivity.
     */
    public final int index;
    /**
     * Every branch reads the activity from this field rather than from the callback's context
     * argument.
     */
    public final AppCompatActivity target;

    public ActivityInjector(AppCompatActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (index) {
            // Splash branch: fills the RemoteConfigManager, SettingsRepository and
            // StopwatchViewModel fields.
            case 0: {
                VpnSplashActivity vpnSplashActivity = (VpnSplashActivity) target;
                // Once-only guard: a second callback for the same activity returns here without
                // touching any field.
                if (vpnSplashActivity.injected) {
                    return;
                }
                // The flag is set before any provider runs, so if a provider throws, the flag
                // stays set and a later callback will not retry the injection.
                vpnSplashActivity.injected = true;
                // generatedComponent() is cast to the per-activity injector type and then to
                // ActivityComponentImpl, which exposes singletonComponent.
                VpnSplashInjector component = (VpnSplashInjector) vpnSplashActivity.generatedComponent();
                // unsafeCast hands back the same object without a checked cast; the field
                // assignments go through this reference.
                VpnSplashActivity activity = (VpnSplashActivity) UnsafeCasts.unsafeCast(vpnSplashActivity);
                // In every branch each dependency comes from this singleton component; the
                // activity-level component only serves to reach it.
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                ((VpnSplashActivity) activity).firebaseRemoteConfig = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                ((VpnSplashActivity) activity).sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                ((VpnSplashActivity) activity).homeViewModel = (StopwatchViewModel) singleton.stopwatchViewModelProvider.get();
                return;
            }
            // SplitActivity branch: stores the IO dispatcher, then the SettingsRepository.
            case 1: {
                SplitActivity splitActivity = (SplitActivity) target;
                if (splitActivity.injected) {
                    return;
                }
                splitActivity.injected = true;
                SplitActivityInjector component = (SplitActivityInjector) splitActivity.generatedComponent();
                SplitActivity activity = (SplitActivity) UnsafeCasts.unsafeCast(splitActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                remoteconfig.ConfigStore configStore = (remoteconfig.ConfigStore) singleton.configStoreProvider.get();
                // The IO dispatcher comes from a static field, not a provider, and goes through
                // checkNotNullFromProvides before it is stored.
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                activity.ioDispatcher = ioDispatcher;
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                return;
            }
            // BririRaSelectionActivity branch: the same two fields as SplitActivity, but with the
            // repository set before the dispatcher.
            case 2: {
                BririRaSelectionActivity bririRaSelectionActivity = (BririRaSelectionActivity) target;
                if (bririRaSelectionActivity.injected) {
                    return;
                }
                bririRaSelectionActivity.injected = true;
                BririRaSelectionInjector component = (BririRaSelectionInjector) bririRaSelectionActivity.generatedComponent();
                BririRaSelectionActivity activity = (BririRaSelectionActivity) UnsafeCasts.unsafeCast(bririRaSelectionActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                ((BririRaSelectionActivity) activity).sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                remoteconfig.ConfigStore configStore = (remoteconfig.ConfigStore) singleton.configStoreProvider.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                activity.ioDispatcher = ioDispatcher;
                return;
            }
            // SubscriptionActivity branch: subscriptionDelegates is the only activity field
            // assigned.
            case 3: {
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) target;
                if (subscriptionActivity.injected) {
                    return;
                }
                subscriptionActivity.injected = true;
                SubscriptionActivityInjector component = (SubscriptionActivityInjector) subscriptionActivity.generatedComponent();
                SubscriptionActivity activity = (SubscriptionActivity) UnsafeCasts.unsafeCast(subscriptionActivity);
                SubscriptionActivityInjector injector = component;
                // BelroTixController is built new for each activity from the application,
                // settings repository and remote config manager, not taken from a provider.
                SingletonComponentImpl singleton = ((ActivityComponentImpl) injector).singletonComponent;
                ((SubscriptionActivity) activity).subscriptionDelegates = new app.belrotix.BelroTixController(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singleton.applicationContextModule), (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get(), (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get());
                remoteconfig.ConfigStore configStore = (remoteconfig.ConfigStore) singleton.configStoreProvider.get();
                return;
            }
            // ConnectionReportActivity branch: SettingsRepository, then RemoteConfigManager.
            case 4: {
                ConnectionReportActivity connectionReportActivity = (ConnectionReportActivity) target;
                if (connectionReportActivity.injected) {
                    return;
                }
                connectionReportActivity.injected = true;
                ConnectionReportInjector component = (ConnectionReportInjector) connectionReportActivity.generatedComponent();
                ConnectionReportActivity activity = (ConnectionReportActivity) UnsafeCasts.unsafeCast(connectionReportActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                activity.firebaseRemoteConfig = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                return;
            }
            // ServersListMainActivity branch: RemoteConfigManager, then SettingsRepository.
            case 5: {
                ServersListMainActivity serversListMainActivity = (ServersListMainActivity) target;
                if (serversListMainActivity.injected) {
                    return;
                }
                serversListMainActivity.injected = true;
                ServersListInjector component = (ServersListInjector) serversListMainActivity.generatedComponent();
                ServersListMainActivity activity = (ServersListMainActivity) UnsafeCasts.unsafeCast(serversListMainActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                activity.firebaseRemoteConfig = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                return;
            }
            case 6: {
                // Index 6 does no field injection. It restores appcompat state for any
                // AppCompatActivity and has no once-only flag, so every call repeats it.
                AppCompatActivity activity = target;
                AppCompatDelegate delegate = activity.getDelegate();
                // installViewFactory sets the delegate's LayoutInflater factory, so it has to run
                // before any view of the activity is inflated.
                delegate.installViewFactory();
                // The state saved under "androidx:appcompat" is consumed after installViewFactory()
                // and handed to the delegate's onCreate(). Keep this order.
                delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            }
            // FaqHelpActivity branch: sets the injected flag and assigns no other activity field.
            case 7: {
                FaqHelpActivity faqHelpActivity = (FaqHelpActivity) target;
                if (faqHelpActivity.injected) {
                    return;
                }
                faqHelpActivity.injected = true;
                FaqHelpInjector component = (FaqHelpInjector) faqHelpActivity.generatedComponent();
                FaqHelpActivity activity = (FaqHelpActivity) UnsafeCasts.unsafeCast(faqHelpActivity);
                remoteconfig.ConfigStore configStore = (remoteconfig.ConfigStore) ((ActivityComponentImpl) component).singletonComponent.configStoreProvider.get();
                return;
            }
            // FeedbackActivity branch: handled the same way as index 7.
            case 8: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                if (feedbackActivity.injected) {
                    return;
                }
                feedbackActivity.injected = true;
                FeedbackInjector component = (FeedbackInjector) feedbackActivity.generatedComponent();
                FeedbackActivity activity = (FeedbackActivity) UnsafeCasts.unsafeCast(feedbackActivity);
                remoteconfig.ConfigStore configStore = (remoteconfig.ConfigStore) ((ActivityComponentImpl) component).singletonComponent.configStoreProvider.get();
                return;
            }
            // HomeActivity branch: stopwatch view model, both config objects and both dispatchers.
            case 9: {
                HomeActivity homeActivity = (HomeActivity) target;
                if (homeActivity.injected) {
                    return;
                }
                homeActivity.injected = true;
                HomeActivityInjector component = (HomeActivityInjector) homeActivity.generatedComponent();
                HomeActivity activity = (HomeActivity) UnsafeCasts.unsafeCast(homeActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                // This is the same stopwatchViewModelProvider that feeds the splash activity in
                // index 0.
                activity.stopwatchViewModel = (StopwatchViewModel) singleton.stopwatchViewModelProvider.get();
                activity.remoteConfigManager = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                // IO dispatcher, passed through the Dagger null check before it is stored; a null
                // value throws NullPointerException instead of being assigned.
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                activity.ioDispatcher = ioDispatcher;
                // Main dispatcher, checked the same way before it is stored.
                CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNullFromProvides(mainDispatcher);
                activity.mainDispatcher = mainDispatcher;
                return;
            }
            // IntroActivity branch: the same two config fields as index 5.
            case 10: {
                IntroActivity introActivity = (IntroActivity) target;
                if (introActivity.injected) {
                    return;
                }
                introActivity.injected = true;
                IntroInjector component = (IntroInjector) introActivity.generatedComponent();
                IntroActivity activity = (IntroActivity) UnsafeCasts.unsafeCast(introActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                activity.firebaseRemoteConfig = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                return;
            }
            // LanguageActivity branch: as index 10, plus the IO and main dispatchers.
            case 11: {
                LanguageActivity languageActivity = (LanguageActivity) target;
                if (languageActivity.injected) {
                    return;
                }
                languageActivity.injected = true;
                LanguageInjector component = (LanguageInjector) languageActivity.generatedComponent();
                LanguageActivity activity = (LanguageActivity) UnsafeCasts.unsafeCast(languageActivity);
                SingletonComponentImpl singleton = ((ActivityComponentImpl) component).singletonComponent;
                activity.firebaseRemoteConfig = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                Preconditions.checkNotNullFromProvides(ioDispatcher);
                activity.ioDispatcher = ioDispatcher;
                CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNullFromProvides(mainDispatcher);
                activity.mainDispatcher = mainDispatcher;
                return;
            }
            // Any index without its own case, whether negative or 12 and above, ends up here and
            // must point at a SettingsActivity.
            default: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                if (settingsActivity.injected) {
                    return;
                }
                settingsActivity.injected = true;
                SettingsInjector component = (SettingsInjector) settingsActivity.generatedComponent();
                SettingsActivity activity = (SettingsActivity) UnsafeCasts.unsafeCast(settingsActivity);
                ActivityComponentImpl componentImpl = (ActivityComponentImpl) component;
                Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
                CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                Preconditions.checkNotNullFromProvides(mainDispatcher);
                // Settings receives the main dispatcher here and the SettingsRepository just
                // below.
                activity.mainDispatcher = mainDispatcher;
                SingletonComponentImpl singleton = componentImpl.singletonComponent;
                remoteconfig.RemoteConfigManager remoteConfigManager = (remoteconfig.RemoteConfigManager) singleton.remoteConfigManagerProvider.get();
                activity.sessionRepository = (remoteconfig.SettingsRepository) singleton.settingsRepositoryProvider.get();
                return;
            }
        }
    }
}
