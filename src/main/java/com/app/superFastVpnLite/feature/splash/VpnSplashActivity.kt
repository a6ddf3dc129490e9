/*
 * Runs the launch screen: it clears the shared AdState ad slots and stored VPN profile data, then
 * either shows a terms layout or starts a chain that loads servers, asks for ad consent, loads a
 * splash ad and routes to the language, subscription or home screen. Control passes from onCreate
 * to startSplashFlow, then through requestServerList to the companion's requestConsentInfo, whose
 * success and failure callbacks both call loadSplashAds. loadSplashAds loads an interstitial
 * through loadAd or an app open ad, each beside a SplashCountDownTimer, and navigateToNextScreen
 * ends the flow by finishing the activity. countDownTimer, countdownFinished and the AdState flags
 * are shared between these steps and the handler objects that are given this activity.
 */
package com.app.superFastVpnLite.feature.splash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.app.notification.SelfNotificationReceiver
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.interstitial.InterstitialAd
import dagger.hilt.android.AndroidEntryPoint
import app.activities.ClickListenerFn
import app.activities.DefaultBackHandler
import app.activities.SessionViewModel
import app.activities.SplashActionHandler
import app.activities.SplashCountDownTimer
import app.ads.AdState
import app.ads.appopen.AppOpenShowCallback
import app.ads.appopen.AppOpenLoadCallback
import app.ads.interstitial.InterstitialAdManager
import app.ads.interstitial.InterstitialEventListener
import app.ads.interstitial.ReloadShowCallback
import app.banner.BannerLoadListener
import app.ads.AppLogger
import app.dialog.NoInternetDialog
import app.dispatch.GoogleAdViewHolder
import app.home.actions.StopwatchViewModel
import app.navigation.NavigationHelper
import app.network.NetworkUtils
import app.prefs.SessionStore
import app.premium.BannerLoader
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import app.rewarded.IncentivizedAdOrchestrator
import app.state.AppState
import app.subscription.SubscriptionViewModel
import app.ui.ViewExtensions
import app.ui3.StringUtils
import app.view2.AppUtils
import app.activities.ActivityInjector
import app.tagged.ClickHandler
import app.adconsent.AdConsentManager
import de.blinkt.openvpn.core.ProfileManager
import base.BaseActivity
import app.vpn.VpnLog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date

@AndroidEntryPoint
class VpnSplashActivity : BaseActivity() {

    /**
     * The SplashCountDownTimer most recently started by loadSplashAds; each start there replaces
     * the reference, and onDestroy and showAppOpenOrContinue cancel it. The fallback timer in
     * requestConsentInfo is never stored here.
     */
    @JvmField var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var firebaseRemoteConfig: RemoteConfigManager

    @Inject
    lateinit var sessionRepository: SettingsRepository

    /**
     * Assigned from ProfileManager.getInstance in onCreate and used there to remove the profile
     * named after Build.MODEL.
     */
    var settingsManager: ProfileManager? = null

    @Inject
    lateinit var homeViewModel: StopwatchViewModel

    /**
     * Formatted version string, set in onCreate and again in loadSplashAds; loadAd shows it as
     * status text when there is no network.
     */
    var versionInfo: String? = null
    /**
     * Filled by requestConsentInfo with the UMP consent information for this activity.
     */
    var consentInformation: ConsentInformation? = null
    @JvmField var isLoadPending = false
    /**
     * Built once in onCreate; every later access goes through safe calls, so UI updates made
     * before it is set do nothing.
     */
    var binding: Hj? = null
    /**
     * True from onPause or onStop until the next onResume.
     */
    var isPaused: Boolean = false
    /**
     * Read in onResume: when true, resuming the activity continues the flow with an interstitial
     * or with navigation.
     */
    @JvmField var countdownFinished = false
    @JvmField var adInProgress = false
    @JvmField var consentTimedOut = false
    @JvmField var consentHelper: AdConsentManager? = null

    /**
     * Log tag used by the step logs in this class and by requestConsentInfo.
     */
    @JvmField val activityName: String = "SplashLogcat"

    /**
     * Supplies the server list, server errors and the terms flag read in onCreate.
     */
    val configViewModel: SessionViewModel by viewModels()
    val setupViewModel: SubscriptionViewModel by viewModels()

    init {
        // Registered in init so injection runs when the context becomes available during
        // super.onCreate, before onCreate reads the injected fields.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * Called from onCreate only after the terms are accepted; it ends in requestServerList, either
     * at once or when the server list arrives, or in the no-internet dialog when the device
     * reports no network.
     */
    fun startSplashFlow() {
        // The toast appears only when isNetworkConnected is true while hasInternetAccess is false;
        // with no network at all the dialog below is shown instead.
        if (!NetworkUtils.hasInternetAccess(this) && AppUtils.isNetworkConnected(this)) {
            AppUtils.showToast(this, getString(R.string.no_internet))
        }

        setupViewModel.load()

        // When connectionStatus is 0 the server list is fetched first and diagnostics run on IO;
        // any other value skips the fetch and moves straight to the consent step.
        if (VpnApplication.connectionStatus == 0) {
            lifecycleScope.launch(Dispatchers.IO) {
                GoogleAdsDiagnostics()
            }

            if (AppUtils.isNetworkConnected(this)) {
                AppUtils.logMessage(activityName, "Step 1: request of Servers Sent")
                binding?.let { b2->
                    (b2.d as GoogleAdViewHolder?)?.let { holder->
                        (holder.statusText as AppCompatTextView?)
                            ?.text = getString(R.string.loading_servers)

                    }
                }
                configViewModel.load()
                setupViewModel.subscriptionState.observe(this) { }
                // Each emission calls requestServerList, so a repeated emission starts another
                // consent request and another loadSplashAds run.
                configViewModel.serverList.observe(this) { requestServerList() }
                // A server error ends this path in the no-internet dialog; nothing here retries
                // the load.
                configViewModel.serverError.observe(this) { showNoInternetDialog() }
                AppUtils.logMessage("adsLogcat", "gotoNext: connection_status 0")
            } else {
                AppUtils.logMessage(activityName, "Step 1: no internet")
                showNoInternetDialog()
            }
        } else {
            AppUtils.logMessage(activityName, "Step 1: else connected")
            AppUtils.logMessage("adsLogcat", "gotoNext: exist")
            if (AppUtils.isNetworkConnected(this)) {
                requestServerList()
            } else {
                AppUtils.logMessage(activityName, "Step 1: else not internet")
                showNoInternetDialog()
            }
        }
    }

    /**
     * Runs refreshSessionData on IO inside lifecycleScope, so the work is cancelled once the
     * activity is destroyed.
     */
    fun prefetchData() {
        lifecycleScope.launch(Dispatchers.IO) {
            refreshSessionData()
        }
    }

    /**
     * Picks the ad network by region and shows a cached interstitial only when AdState allows it;
     * otherwise it starts a reload and calls listener.onComplete at once, so the flow continues
     * without waiting for the new ad. adShow only appears in the log.
     */
    fun showSplashInterstitial(adShow: String) {
        var tagShow = "showSplashInterstitial: $adShow"
        Log.d(activityName, tagShow)
        // A destroyed activity cannot host a full-screen ad, so nothing happens and no listener is
        // called.
        if (!isDestroyed) {
            val listener = ClickListenerFn(this)
            var interstitialAdId = "YOUR_ADMOB_INTERSTITIAL_ID"
            var showYandex = false
            if (firebaseRemoteConfig.isRussianRegion()) {
                interstitialAdId = "YOUR_YANDEX_INTERSTITIAL_ID"
                showYandex = true
            }
            if (!showYandex) {
                val admobInterstitialAd = AdState.admobInterstitial
                // Both a cached ad and AdState.canShowInterstitial are required; for example a
                // cached ad with canShowInterstitial false takes the reload branch.
                if (admobInterstitialAd != null && AdState.canShowInterstitial) {
                    admobInterstitialAd.show(this)
                    AdState.admobInterstitial?.fullScreenContentCallback = ReloadShowCallback(1, this, interstitialAdId, listener, showYandex)
                } else {
                    AppLogger.log("admobInterstitial is Null-> PreReloaded  " + getString(R.string.reloading))
                    InterstitialAdManager.reloadInterstitial(this, interstitialAdId, showYandex)
                    listener.onComplete()
                }
            } else {
                val yandexInterstitialAd: InterstitialAd? = AdState.yandexInterstitial
                if (yandexInterstitialAd != null && AdState.canShowInterstitial) {

                    // The Yandex listener is attached before show so it receives every event of
                    // this display.
                    yandexInterstitialAd.setAdEventListener(InterstitialEventListener(1, this, interstitialAdId, listener, showYandex))
                    yandexInterstitialAd.show(this)
                } else {
                    val msg = getString(R.string.undetected_reloading)
                    AppLogger.log(msg)
                    // The reload waits 5000 ms in a standalone Main scope, so it is not cancelled
                    // when this activity is destroyed, and listener.onComplete below does not wait
                    // for it.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(5000L)
                        InterstitialAdManager.reloadInterstitial(this@VpnSplashActivity, interstitialAdId, showYandex)
                    }
                    listener.onComplete()
                }
            }
        }
    }


    /**
     * Skipped once the fragment manager is destroyed, where a dialog transaction could no longer
     * be committed.
     */
    fun showNoInternetDialog() {
        if (!supportFragmentManager.isDestroyed) {
            val title = getString(R.string.internet_connection_error)
            val message = getString(R.string.check_device_s_internet_connection_and_try_again)
            val buttonColor = ContextCompat.getColor(this, R.color.buttonPrimeColor)

            val dialog = NoInternetDialog(
                tag = "NO_INTERNET",
                iconResId = R.drawable.icon_no_internet,
                title = title,
                message = message,
                buttonColor = buttonColor,
                cancelable = true,
                listener = ClickListenerFn(this),
                rewarded = false
            )

            // Shown under the tag "internet_check" through NavigationHelper with this activity as
            // host.
            NavigationHelper.show(this, "internet_check", dialog)
        }
    }

    /**
     * Updates the status text, then hands over to the companion's requestConsentInfo.
     */
    fun requestServerList() {
        (binding?.d as GoogleAdViewHolder?)?.let {
            (it.statusText as AppCompatTextView?)?.text = getString(R.string.checking_servers)
        }
        // lifecycleScope runs on the main thread and is cancelled with the activity, so the
        // consent request is not started after destruction.
        lifecycleScope.launch {
            requestConsentInfo(this@VpnSplashActivity)
        }
    }

    /**
     * Premium users skip ads and go straight to navigateToNextScreen. Others get a rewarded
     * preload plus either an interstitial on first launch or, on later launches, an app open ad
     * when remote config allows it.
     */
    fun loadSplashAds() {
        if (!sessionRepository.isPremiumUser()) {
            val versionFormat = getString(R.string.version_information)
            versionInfo = StringUtils.format(
                versionFormat,
                packageManager.getPackageInfo(packageName, 0).versionName
            )


            (binding?.d as GoogleAdViewHolder?)?.let {
                (it.statusText as AppCompatTextView?)?.let(ViewExtensions::show)
            }
            (binding?.d as GoogleAdViewHolder?)?.let {
                (it.statusText as AppCompatTextView?)?.text = getString(R.string.splashloading_ad_please_wait)
            }

            firebaseRemoteConfig.isRussianRegion()

            CoroutineScope(Dispatchers.IO).launch {
                // This preload uses a standalone IO scope, so it keeps running even if the
                // activity finishes first.
                IncentivizedAdOrchestrator.preload(this@VpnSplashActivity, 0L, true, 0L)
            }

            // First launch: countdown kind 1 runs beside the interstitial load started by loadAd.
            if (sessionRepository.isFirstLaunch()) {
                countDownTimer = SplashCountDownTimer(this, 1).apply { start() }
                if (!sessionRepository.isPremiumUser()) {
                    loadAd()
                } else {
                    countDownTimer?.cancel()
                    navigateToNextScreen()
                }
            } else {
                // Later launches: countdown kind 2 runs beside the app open load; when the remote
                // config flag is false, loadAd loads an interstitial instead.
                countDownTimer = SplashCountDownTimer(this, 2).apply { start() }
                val shouldShowAppOpenSplash = firebaseRemoteConfig.remoteConfig.getBoolean("should_show_app_open_ad_splash") && !sessionRepository.isPremiumUser()

                if (shouldShowAppOpenSplash) {

                    (binding?.d as GoogleAdViewHolder?)?.let {
                        (it.statusText as AppCompatTextView?)?.let(ViewExtensions::show)
                    }
                    (binding?.d as GoogleAdViewHolder?)?.let {
                        (it.statusText as AppCompatTextView?)?.text = getString(R.string.splashloading_ad_please_wait)
                    }
                    AppUtils.logMessage("SPLASHLogs", "i am loading loadAppOpenSplash: first time")

                    val listener = ClickListenerFn(this)

                    val adType = getString(R.string.splash_open_ads)

                    // App open ads older than four hours count as expired
                    if (AdState.appOpenAd == null || Date().time - AdState.appOpenLoadTime >= 14400000L) {
                        if ( adType == getString(R.string.splash_open_ads)) {
                            AppLogger.log(resources.getString(R.string.new_splash_request_no_appopen_inventory_available))
                        } else {
                            AppLogger.log(resources.getString(R.string.new_home_request_no_appopen_inventory_available))
                        }

                        // onCreate clears this field, so each splash creates a fresh load callback
                        // that is kept in AdState and passed to AppOpenAd.load.
                        AdState.appOpenLoadCallback = AppOpenLoadCallback(adType, this, listener)

                        try {
                            AppOpenAd.load(this, "YOUR_ADMOB_APP_OPEN_ID", AdRequest.Builder().build(), AdState.appOpenLoadCallback as AppOpenAd.AppOpenAdLoadCallback)
                        } catch (e: Exception) {
                        }
                    } else {
                        // A fresh cached ad already exists, so no load is requested; only a log
                        // line is written and the countdown started above stays running.
                        if ( adType == getString(R.string.splash_open_ads)) {
                            AppLogger.log(resources.getString(R.string.new_splash_request_already_have_appopen_inventory_available))
                        } else {
                            AppLogger.log(resources.getString(R.string.new_home_request_already_have_appopen_inventory_available))
                        }
                    }
                }else {
                    AppUtils.logMessage("SPLASHLogs", "loadAppOpenSplash: false")
                    loadAd()
                }
            }
        } else {
            navigateToNextScreen()
        }
    }

    /**
     * Sets the status text by connectivity and asks InterstitialAdManager for an interstitial,
     * with SplashActionHandler receiving the result.
     */
    fun loadAd() {
        if (!isDestroyed) {
            run {
                if (AppUtils.isNetworkConnected(this)) {
                    (binding?.d as GoogleAdViewHolder?)?.let {
                        (it.statusText as AppCompatTextView?)?.text = getString(R.string.splashloading_ad_please_wait)
                    }
                } else {
                    (binding?.d as GoogleAdViewHolder?)?.let {
                        (it.statusText as AppCompatTextView?)?.text = versionInfo
                    }
                }
            }
            AppUtils.logMessage(activityName, "requested")
            InterstitialAdManager.loadInterstitial(
                this,
                if (!firebaseRemoteConfig.isRussianRegion()) {
                    // Outside the Russian region, isSplashInterAdEnabled picks the splash-specific
                    // unit over the general one; inside it, the Yandex unit is used and the last
                    // argument passes the same region flag.
                    if(firebaseRemoteConfig.isSplashInterAdEnabled()) "YOUR_ADMOB_SPLASH_INTERSTITIAL_ID"
                        else "YOUR_ADMOB_INTERSTITIAL_ID"
                } else  "YOUR_YANDEX_INTERSTITIAL_ID",


                SplashActionHandler(this),
                firebaseRemoteConfig.isRussianRegion()
            )
        }
    }

    /**
     * Ends the splash: it persists the first-launch flag and opens exactly one next screen, always
     * calling finish so the splash leaves the back stack.
     */
    fun navigateToNextScreen() {
        if (isDestroyed) return
        // The splash flow has gone through: later launches read isFirstLaunch() as false.
        val store = sessionRepository.source.c as SessionStore
        // runBlocking holds the main thread until the DataStore write completes, so the flag is
        // stored before the next activity reads it.
        runBlocking { store.settingsDataStore(store.context).edit { it[SessionStore.FIRST_LAUNCH] = false } }

        val isFirstTimeShown = runBlocking { (sessionRepository.source.c as SessionStore).isFirstTimeAppOpenShown() }
        // When the first-time flag is false, the language screen comes before everything else,
        // even for users who would see the pro screen.
        if (!isFirstTimeShown) {
            val intent = Intent(this, LanguageActivity::class.java).apply {
                putExtra(AppState.KEY_FROM_SPLASH, true)
            }
            startActivity(intent)
            finish()
        } else {
            // The pro screen needs both the remote config flag and a non-premium user; otherwise
            // HomeActivity opens.
            val shouldShowBelroTix = firebaseRemoteConfig.remoteConfig.getBoolean("should_show_pro_screen_after_splash") && !sessionRepository.isPremiumUser()
            if (shouldShowBelroTix) {
                val subscriptionView = firebaseRemoteConfig.getSubscriptionView()
                // Either value of getSubscriptionView leads to SubscriptionActivity with the
                // splash extra set.
                if (subscriptionView == "PRO_SCREEN_DEFAULT") {
                    val intent = Intent(this, SubscriptionActivity::class.java).apply {
                        putExtra(AppState.KEY_FROM_SPLASH, true)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, SubscriptionActivity::class.java).apply {
                        putExtra(AppState.KEY_FROM_SPLASH, true)
                    }
                    startActivity(intent)
                    finish()
                }
            } else {
                AppUtils.logMessage("AppConnstatus", "to the main screen")
                val intent = Intent(this, HomeActivity::class.java).apply {
                    putExtra(AppState.KEY_FROM_SPLASH, true)
                }
                startActivity(intent)
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected fields are filled during this call, so code below may use firebaseRemoteConfig,
        // sessionRepository and homeViewModel.
        super.onCreate(savedInstanceState)

        installSplashScreen()

        val inflater = layoutInflater
        // Inflated without a parent; setContentView attaches it after the holders are built.
        val root = inflater.inflate(R.layout.activity_splash, null, false)

        // Finds a direct child of the given layout or fails like a generated view binding
        fun requireChild(parent: View, id: Int): View =
            ViewBindings.findChildViewById<View>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Each required child is looked up, even those not kept, so a missing or mistyped view
        // fails here with a NullPointerException or ClassCastException instead of later.
        val bottomLayout = requireChild(root, R.id.bottom_layout).let { view ->
            requireChild(view, R.id.guideline) as Guideline
            val button = requireChild(view, R.id.btn_get_premium) as AppCompatButton
            val buttonBinding = Hj(button, 17, button)
            requireChild(view, R.id.iv_logo) as AppCompatImageView
            requireChild(view, R.id.iv_splash) as AppCompatImageView
            val title = requireChild(view, R.id.guidePro) as AppCompatTextView
            requireChild(view, R.id.terms_title) as AppCompatTextView
            val ads = requireChild(view, R.id.tvAds) as AppCompatTextView
            requireChild(view, R.id.tvPrivacy) as AppCompatTextView

            Nb(
                view as ConstraintLayout,
                buttonBinding,
                title,
                ads
            )
        }

        // Same check for the top layout; its GoogleAdViewHolder carries the status text, banner
        // layout and description text used throughout the flow.
        val topLayout = requireChild(root, R.id.top_layout).let { view ->
            val banner = U1_2.i(requireChild(view, R.id.connection_status))
            requireChild(view, R.id.circular_progress) as ProgressBar
            requireChild(view, R.id.guideline) as Guideline
            requireChild(view, R.id.iv_logo) as LottieAnimationView
            requireChild(view, R.id.iv_splash) as AppCompatImageView
            val subs = requireChild(view, R.id.tvSubs) as AppCompatTextView
            val ads = requireChild(view, R.id.tvAds) as AppCompatTextView
            requireChild(view, R.id.vpn_icon) as AppCompatImageView
            GoogleAdViewHolder(
                view as ConstraintLayout,
                banner,
                subs,
                ads,
                8
            )
        }
        binding = Hj(
            root as ConstraintLayout,
            bottomLayout,
            topLayout
        )
        setContentView(root)

        // Clears every AdState ad slot and flag so nothing from an earlier splash carries over.
        // With appOpenLoadTime at 0, Date().time minus 0 always exceeds 14400000, so any app open
        // ad counts as expired until a new load sets the time.
        AdState.appOpenAd = null
        AdState.secondaryAppOpenAd = null
        AdState.yandexInterstitial = null
        AdState.yandexRewardedAd = null
        AdState.yandexNativeAd = null
        AdState.yandexBannerAd = null
        AdState.rewardedAd = null
        AdState.nativeAd = null
        AdState.admobInterstitial = null
        AdState.rewardedInterstitialAd = null
        AdState.bannerAd = null
        AdState.nativeAdView = null
        AdState.splashStarted = false
        AdState.splashVisible = false
        AdState.appOpenLoadCallback = null
        AdState.isAppOpenShowing = false
        AdState.appOpenLoadTime = 0L
        AdState.interstitialLoadTime = 0L
        AdState.rewardedLoadTime = 0L
        // Both show permissions start true; the checks in showSplashInterstitial and
        // showAppOpenOrContinue read them.
        AdState.canShowInterstitial = true
        AdState.canShowAppOpen = true

        AppUtils.logMessage("AppConnstatus", "Splash onViewCreated")

        binding?.let { b->
            if(VpnApplication.connectionStatus == 0){
                homeViewModel.reset()
            }
            val color = ContextCompat.getColor(
                        this,
                        R.color.normal_circle
            )
            val message1 = getString(R.string.pressing)
            val color2 = ContextCompat.getColor(
                this,
                R.color.zurich_whitecolor
            )
            val message = getString(R.string.float_on_home)

            // The same spanned text goes into both layouts, so the message matches whichever
            // layout is visible.
            val spanned = ViewExtensions.buildSpannedText(
                color,
                message1,
                color2,
                message
            )
            (bottomLayout.e as AppCompatTextView).text = spanned
            (topLayout.descriptionText as AppCompatTextView).text = spanned
            AdState.splashStarted = true
                AdState.splashVisible = true
                settingsManager =  ProfileManager.getInstance(this)

            // The profile named after the device model is looked up and removed through the same
            // ProfileManager instance.
            val profile = settingsManager?.getProfileByName(Build.MODEL)
            settingsManager?.removeProfile(this, profile)


            // Files in filesDir ending in ".vp" are deleted one by one, and failures are logged.
            // forEach returns Unit, so the elvis log runs only when listFiles returns null, not
            // when the folder is empty.
            if (settingsManager != null) {
                // Specify the directory
                val directory = filesDir

                // List all files in the directory
                val files = directory.listFiles()

                // Delete each profile file
                files?.forEach { file ->
                    if (file.name.endsWith(".vp")) {
                        if (file.delete()) {
                        } else {
                            VpnLog.logError("Failed to delete file: ${file.name}")
                        }
                    }
                } ?: VpnLog.logError("No files found to delete.")
            }
            // Both AppState flags are set on every creation, before the terms check.
            AppState.isSplashLaunched = true
            AppState.isAppOpened = true
        }

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, DefaultBackHandler(true))

        binding?.let { b ->
            val versionFormat = getString(R.string.version_information)
            versionInfo = StringUtils.format(
                versionFormat,
                packageManager.getPackageInfo(packageName, 0).versionName
            )
            val termsAccepted = configViewModel.isTermsAccepted
            val top = b.d as GoogleAdViewHolder
            val bottom = b.c as Nb
            // Until the terms are accepted, the terms layout is shown and the splash flow starts
            // only from its button, whose ClickHandler kind 1 records the acceptance.
            if (!termsAccepted) {
                ViewExtensions.show(bottom.b as ConstraintLayout)
                ViewExtensions.hide(top.root as ConstraintLayout)
                AppUtils.logEvent(this, "term_and_condition_screen_shown")
                binding?.let { b3 ->
                    val terms = b3.c as Nb
                    (terms.d as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
                    val btnAction = (terms.c as Hj).d as AppCompatButton
                    ViewExtensions.setOnClick({ ClickHandler(this, 1, b3).invoke(it) }, btnAction)
                }
            } else {
                // Terms already accepted: the flow starts at once and the top layout replaces the
                // terms layout.
                startSplashFlow()
                AppUtils.logEvent(this, "First_Splash_Screen_Shown")
                ViewExtensions.show(top.root as ConstraintLayout)
                ViewExtensions.hide(bottom.b as ConstraintLayout)
            }
        }

        // Schedule a repeating reminder notification every 12 hours
        try {
            val intent = Intent(this, SelfNotificationReceiver::class.java)
            intent.putExtra("key", "Alert")
            // Request code 1 and the same receiver intent are reused on every launch, so the alarm
            // set below replaces the earlier one and the first reminder moves to 12 hours after
            // the latest launch. Android S and later require a mutability flag, hence
            // FLAG_IMMUTABLE there.
            val pendingIntent = PendingIntent.getBroadcast(this, 1, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 43200000L, 43200000L, pendingIntent)
        } catch (ex: Exception) {
        }

        // Premium users and a false should_show_splash_banner both hide the banner container; only
        // non-premium users with the flag on load a banner.
        if (!sessionRepository.isPremiumUser()) {
            val showSplashBanner = firebaseRemoteConfig.remoteConfig.getBoolean("should_show_splash_banner")

            if (!showSplashBanner) {
                (binding?.d as GoogleAdViewHolder?)?.let {
                    ((it.bannerLayout as U1_2?)?.c as ConstraintLayout?)?.let { v-> ViewExtensions.hide(v) }
                }
            } else {
                (binding?.d as GoogleAdViewHolder?)?.let {
                    // The banner is placed into this frame, with the unit and the last argument
                    // both chosen by isRussianRegion.
                    val bannerAdFrame = (it.bannerLayout as U1_2).d as FrameLayout
                    BannerLoader.loadBanner(
                        bannerAdFrame,
                        this,
                        if (!firebaseRemoteConfig.isRussianRegion()) "YOUR_ADMOB_BANNER_ID" else "YOUR_YANDEX_BANNER_ID",
                        BannerLoadListener(it),
                        "",
                        firebaseRemoteConfig.isRussianRegion())
                }
            }
        } else {
            (binding?.d as GoogleAdViewHolder?)?.let {
                ((it.bannerLayout as U1_2?)?.c as ConstraintLayout?)?.let { v-> ViewExtensions.hide(v) }
            }
        }

    }

    /**
     * isPaused is set before the superclass call, so it already reads true while the pause is in
     * progress.
     */
    override fun onPause() {
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        var message = "onResume: flagCountDownFinish  $countdownFinished"
        AppUtils.logMessage(activityName, message)
        isPaused = false
        AdState.splashDestroyed = false
        // When the countdown has finished, resuming continues the flow: an interstitial when
        // isSplashInterAdEnabled is true, otherwise direct navigation.
        if (countdownFinished) {
            if (firebaseRemoteConfig.isSplashInterAdEnabled()) {
                showSplashInterstitial("step 3")
            } else {
                navigateToNextScreen()
            }
        }
    }

    override fun onStop() {
        isPaused = true
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from reaching a destroyed activity, and AdState.splashDestroyed
        // records the destruction for shared code.
        countDownTimer?.cancel()
        AdState.splashDestroyed = true
    }

    companion object {

        /**
         * Sets the consent status text, starts a fallback timer and requests a UMP consent update
         * without showing any form. The success and failure callbacks both cancel the timer and
         * call loadSplashAds, so the flow goes on whatever the consent result is.
         */
        @JvmStatic
        fun requestConsentInfo(
            activity: VpnSplashActivity,
        ) {
            (activity.binding?.d as GoogleAdViewHolder?)?.let {
                (it.statusText as AppCompatTextView?)?.text = activity.getString(R.string.consent_checking)
            }
            // Fallback timer in case the consent request never answers
            val timer = SplashCountDownTimer(activity, 0).start()
            // Requests are marked as not under the age of consent.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            AppUtils.logMessage(activity.activityName, "can consent " + activity.consentInformation?.consentStatus)
            // The fallback timer is a local value, not countDownTimer, so onDestroy does not
            // cancel it; only these two callbacks do.
            activity.consentInformation?.requestConsentInfoUpdate(
                activity,
                params,
                {
                    timer.cancel()
                    activity.loadSplashAds()
                },
                {
                    timer.cancel()
                    activity.loadSplashAds()
                }
            )
        }

        /**
         * Shows the cached app open ad when allowed; otherwise it cancels the countdown, requests
         * an interstitial, navigates and starts prefetchData.
         */
        @JvmStatic
        fun showAppOpenOrContinue(activity: VpnSplashActivity) {
            if (!activity.isDestroyed) {
                val listener = SplashActionHandler(activity)
                val adType = activity.getString(R.string.splash_open_ads)
                // All four checks must pass: no app open ad is showing, one is cached, it is under
                // four hours old and showing is allowed. For example, an ad loaded 3 hours ago
                // gives 10800000 ms and is shown, while one loaded 5 hours ago gives 18000000 ms
                // and falls through.
                if (!AdState.isAppOpenShowing && AdState.appOpenAd != null && Date().time - AdState.appOpenLoadTime < 14400000L && AdState.canShowAppOpen) {
                    // The show callback receives SplashActionHandler as the listener that
                    // continues the flow after the ad.
                    val callback = AppOpenShowCallback(adType, activity, listener)
                    AdState.appOpenAd?.show(activity)
                    AdState.appOpenAd?.fullScreenContentCallback = callback
                } else {
                    // Cancelling first keeps the countdown from firing after navigateToNextScreen
                    // has finished the activity.
                    activity.countDownTimer?.cancel()
                    activity.loadAd()
                    activity.navigateToNextScreen()
                    activity.prefetchData()
                }
            }
        }
    }
}
