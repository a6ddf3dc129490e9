package com.app.superFastVpnLite

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdState
import app.ads.AppLogger
import app.ads.appopen.ReturnAppOpenCallback
import app.di.AppOpenAdLaunchTask
import app.di.SingletonComponentImpl
import com.app.superFastVpnLite.feature.splash.VpnSplashActivity
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The application. Its component manager builds the singleton component on first use; Hilt's
 * activity and service managers reach it through generatedComponent(). It loads the app open ad
 * after start (AppOpenAdLaunchTask) and shows it when the user comes back to the app.
 */
@HiltAndroidApp
class VpnApplication : Application(), GeneratedComponentManagerHolder, Application.ActivityLifecycleCallbacks {

    private val componentManager = ApplicationComponentManager {
        SingletonComponentImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    /** The one billing connection of the app, shared by the screens' view models. */
    val billingManager by lazy { app.purchases.BillingManager(this) }

    /** The session and the remote config of the singleton component (AppOpenAdLaunchTask reads them). */
    val sessionRepository: remoteconfig.SettingsRepository
        get() = (generatedComponent() as SingletonComponentImpl).sessionRepository.get() as remoteconfig.SettingsRepository
    val firebaseRCRepository: remoteconfig.RemoteConfigManager
        get() = (generatedComponent() as SingletonComponentImpl).remoteConfigManagerProvider.get() as remoteconfig.RemoteConfigManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Activities started and not yet stopped; none means the user has left the app. */
    private var startedActivities = 0
    private var leftApp = false

    /** Where the app open ad loads run (AppOpenAdLaunchTask), for as long as the process lives. */
    private val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        appScope.launch { AppOpenAdLaunchTask(this@VpnApplication).run() }
    }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && leftApp) {
            leftApp = false
            // The splash shows its own app open ad.
            if (activity !is VpnSplashActivity) showAppOpenAdOnReturn(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) leftApp = true
    }

    /**
     * The app open ad on a return: none after an outside screen that the app opened itself
     * (shouldShowAd/initialAd, cleared before it opens), none over a rewarded ad and none for a
     * premium user. An AdMob ad counts for four hours. Without an ad one is requested for the next return.
     */
    private fun showAppOpenAdOnReturn(activity: Activity) {
        if (!AdState.shouldShowAd || !AdState.initialAd) {
            AdState.shouldShowAd = true
            AdState.initialAd = true
            return
        }
        if (isAdShowing || AdState.isAppOpenShowing || !AdState.canShowAppOpen || sessionRepository.isPremiumUser()) return
        val admobAd = AdState.appOpenAd?.takeIf { Date().time - AdState.appOpenLoadTime < 14400000L }
        val yandexAd = AdState.yandexAppOpenAd
        if (admobAd != null) {
            admobAd.fullScreenContentCallback = ReturnAppOpenCallback()
            admobAd.show(activity)
        } else if (yandexAd != null) {
            yandexAd.setAdEventListener(ReturnAppOpenCallback())
            yandexAd.show(activity)
        } else {
            AppLogger.log(getString(R.string.new_home_request_no_appopen_inventory_available))
            appScope.launch { AppOpenAdLaunchTask(this@VpnApplication).run() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        // Home connection flags (home): the permission, the connect in progress, the status loop's
        // abort/interrupt/retry requests and the disconnect button's state.
        @JvmField var vpnPermissionGranted = false
        /** False for 3 s after a server is picked in the server list, so a second pick waits. */
        @JvmField var isSelectionEnabled = true
        @JvmField var connectInProgress = false
        @JvmField var connectionRequested = false
        @JvmField var reconnectPending = false
        @JvmField var connecting = false
        @JvmField var isAborted = false
        @JvmField var isInterrupted = false
        @JvmField var isRetrying = false
        @JvmField var retryAllowed = false
        @JvmField var disconnectButtonEnabled = false
        @JvmField var disconnectPending = false
        @JvmField var timerExpired = false
        // Home: an interstitial is loading, the disconnect ad was shown, a reward is awaited.
        @JvmField var interstitialLoading = false
        @JvmField var setDisconnectAdShown = false
        @JvmField var rewardPending = false
        /** Set while a rewarded ad is on screen. */
        @JvmField var isAdShowing = false
        // Home: the user's subscription and ad-free purchase (billing answers unpaid until known).
        @JvmField var isSubscribed = false
        @JvmField var isAdFree = false

        /** The home screen's status: 0 disconnected, 1 generating, 2 connected. */
        @JvmField
        var connectionStatus = 0

        /** The VPN service's state: 0 after NO_PROCESS or AUTH_FAILED, 2 after CONNECTED. */
        @JvmField
        var connectionState = 0

        @JvmField
        var deviceIdMode = 0

        /** Set when the session timer ended the connection. */
        @JvmField
        var stoppedByTimer = false

        /** Installed apps not excluded from the tunnel. */
        @JvmField
        var appCount = 0

        /** The connect button's state (ClickHandler kind 7): 0 idle, 1 while a connection is being made. */
        @JvmField
        var vpnState = 0

        @JvmField
        var isConnecting = false

        @JvmField
        var isReconnecting = false

        @JvmField
        var isDisconnecting = false
    }
}
