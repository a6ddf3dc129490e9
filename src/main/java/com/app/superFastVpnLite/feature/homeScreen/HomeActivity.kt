/*
 * Runs the home screen of the VPN client. onCreate sends taps to HomeClickHandler, ClickHandler or
 * DeferredAction according to VpnApplication.connectionStatus. It adds this activity as a
 * VpnStatus state and byte-count listener only after the selected server has been loaded. A
 * connect passes through checkInternetAndConnect, then checkAndConnect for the VPN permission,
 * then startConnect, which binds the service, restarts the status loop and calls startVpn. The
 * mutable fields are shared state: the handler, task and coroutine classes read and set them
 * directly, and call back into the companion's reward and interstitial steps.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.app.Dialog
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.activities.ActivityInjector
import app.animation.DeferredAction
import android.widget.FrameLayout
import app.ads.AppUpdateHelper
import app.binding.BindingHolder
import app.binding.GoogleAdTextHolder
import app.nativeads.NativeAdHelper
import app.support.ViewBindingRoot
import app.ui3.CardHolder
import app.dialog.NoInternetDialog
import app.dispatch.DispatchTask
import app.home.actions.BindVpnServiceCoroutine
import app.home.actions.ConnectCoroutine
import app.home.actions.ConnectionStatusLoop
import app.home.actions.saveSelectedServer
import app.home.actions.DelayedRefreshTask
import app.home.actions.HomeClickHandler
import app.home.actions.HomeDialogCallback
import app.home.actions.HomeResultHandler
import app.home.actions.HomeServiceConnection
import app.home.actions.HomeActivityAdListener
import app.home.actions.LoadingInterstitialCallback
import app.home.actions.MainAdLoader
import app.home.actions.ShowInterAdTask
import app.home.actions.VpnStatusWatchTask
import app.home.actions.flagFalseCoroutine
import app.home.actions.flagTrueCoroutine
import app.home.actions.requestNotificationPermission
import app.home.actions.RewardAdCoroutine
import app.home.actions.openReportAfterAd
import app.home.actions.showInterstitialAdCoroutine
import app.ads.AdState
import app.ads.interstitial.InterstitialPreloadCallback
import app.nativeads.AdDisplayUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.home.actions.ShowStatusTextTask
import app.home.actions.StopwatchViewModel
import app.navigation.NavigationHelper
import app.prefs.SessionStore
import app.servers2.ServersListViewModel
import app.state.AppState
import app.tagged.ClickHandler
import app.ui.loadFlag
import app.view2.AppUtils
import base.BaseActivity
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.services.VpnHandlerService
import com.app.superFastVpnLite.feature.connectionReport.ConnectionReportActivity
import com.app.superFastVpnLite.feature.countryList.ServersListMainActivity
import dagger.hilt.android.AndroidEntryPoint
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import java.util.Locale

/**
 * The home screen: the selected server, the connect button and the connection status. The VPN
 * service's state and byte counts come in through VpnStatus and are applied on the main thread by
 * DispatchTask and ShowStatusTextTask.
 */
@AndroidEntryPoint
class HomeActivity : BaseActivity(), VpnStatus.StateListener, VpnStatus.ByteCountListener {
    /**
     * No code here assigns it, so it must be set before onCreate observes its LiveData; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stopwatchViewModel: StopwatchViewModel
    /**
     * Its isRussianRegion answer picks the ad unit and network for the native slot and for the
     * interstitials in the companion.
     */
    lateinit var remoteConfigManager: RemoteConfigManager
    @JvmField var adLoadFailed = false
    fun getRemoteConfig(): RemoteConfigManager = remoteConfigManager
    @get:JvmName("remoteConfig") val remoteConfig: RemoteConfigManager get() = remoteConfigManager
    /**
     * Supplies the premium check, the split-tunnelling preferences and, through source.c, the
     * SessionStore that holds the selected server.
     */
    lateinit var sessionRepository: SettingsRepository
    lateinit var ioDispatcher: CoroutineDispatcher
    /**
     * loadSelectedServer switches to this dispatcher before it touches views.
     */
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Stays null until onCreate binds the layout. Every later view access goes through ?. or
     * returns early, so a callback that arrives before then does nothing.
     */
    @JvmField var binding: BindingHolder? = null

    // Selected server, from the saved connection_data or the first free server of server.json
    @JvmField var country: String? = null
    @JvmField var flag: String? = null
    @JvmField var city: String? = null
    @JvmField var serverIp: String? = null
    /**
     * Another name for serverIp: reading or writing either one changes the same field.
     */
    var ip: String?
        get() = serverIp
        set(value) { serverIp = value }
    /**
     * Holds the certificate text from the server config, or "" when the config or the certificate
     * is missing; startVpn puts it after the remote line.
     */
    var configText: String = ""

    // Connection state of this screen
    var connectionState = 0
    /**
     * 7_200_000 ms is two hours; it is sent to the connection report as MAX_CONNECTION_DURATION.
     */
    var maxConnectionDuration = 7_200_000L
    /**
     * Kept in VpnApplication rather than here, so its value outlives this activity instance and is
     * shared with any other code that reads it.
     */
    var connectInProgress: Boolean
        get() = VpnApplication.connectInProgress
        set(value) { VpnApplication.connectInProgress = value }
    /**
     * Set to the wall-clock time each time startConnect runs.
     */
    var connectStart = 0L
    var connectionElapsed = 0L
    /**
     * Read once in onVpnStopped. It is cleared there before the report starts, so a repeated stop
     * state cannot open a second report.
     */
    @JvmField var disconnectReportPending = false
    @JvmField var stopRequested = false
    @JvmField var isBusy = false
    var hasVpnPermission = false
    var isFromDisconnect = false
    var isHomeVisible = true
    @JvmField var isResumed = false
    var vpnRequested = false
    var shouldReconnect = false
    var connectedFromServerList = false
    var rewardedPending = false
    var offsetCountdown: String? = null
    var disconnectClicks = 0L
    var lastAdShownMillis = 0L
    var retryDelayMillis = 5_000L
    /**
     * Holds the latest total of bytes received plus bytes sent, as reported by updateByteCount;
     * the report receives it as DATA_USAGE.
     */
    var dataUsage = 0L
    var exitDialog: Dialog? = null
    var clickListenerFn: ((Unit) -> Unit)? = null
    @JvmField var usePrimaryRewardedAd = true
    // Set once a rewarded ad has loaded or failed to show (RewardedAdCallback)
    var isRewardedLoading = false
    // Add-time: the wait between two rewards (10 minutes) and the remaining time from which the offer shows (30 minutes)
    var rewardCooldownMillis = 600_000L
    var addTimeThresholdMillis = 1_800_000L
    // Play's in-app update manager (set by AppUpdateHelper.checkForUpdate)
    var appUpdateManager: Any? = null
    var reconnectPending = false
    /**
     * Built directly through the constructor instead of a ViewModelProvider, so each activity
     * instance gets its own copy on first access.
     */
    val viewModel by lazy { ServersListViewModel(application) }

    // Services
    @JvmField var pendingIntent: Intent? = null
    /**
     * The two connections share one class and differ only in kind (0 here, 1 below). onDestroy
     * unbinds each one only when its bound flag is set.
     */
    @JvmField val notificationConnection: ServiceConnection = HomeServiceConnection(this, 0)
    /**
     * onCreate binds it with BIND_AUTO_CREATE, which creates VpnHandlerService if it is not
     * already running.
     */
    private val handlerConnection: ServiceConnection = HomeServiceConnection(this, 1)
    /**
     * When this is non-null, stopVpn stops through it; otherwise stopVpn falls back to
     * stopService.
     */
    var openVpnService: IOpenVPNServiceInternal? = null
    var vpnHandlerService: VpnHandlerService? = null
    var serviceBound = false
    var sessionServiceBound = false
    /**
     * startConnect cancels the old job before it launches a new one, so at most one
     * ConnectionStatusLoop runs at a time.
     */
    private var monitorJob: Job? = null
    /**
     * Exists only between onResume and onPause.
     */
    private var watchJob: Job? = null

    /**
     * Launchers must be registered before the activity reaches STARTED, which is why they are
     * field initializers that run while the activity is constructed. This one sends the VPN
     * permission result to HomeResultHandler kind 2.
     */
    @Suppress("UNCHECKED_CAST")
    private val vpnPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 2) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Results from the notification settings screen go to HomeResultHandler kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 1) as ActivityResultCallback<ActivityResult>
    )

    /** The POST_NOTIFICATIONS request; its answer goes to HomeResultHandler 0. */
    @Suppress("UNCHECKED_CAST")
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), HomeResultHandler(this, 0) as ActivityResultCallback<Boolean>
    )

    /**
     * The server list's result goes to HomeResultHandler kind 4, which can then apply the chosen
     * server.
     */
    @Suppress("UNCHECKED_CAST")
    private val serverListLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeResultHandler(this, 4) as ActivityResultCallback<ActivityResult>
    )

    init {
        // The listener runs when super.onCreate dispatches context availability, which is before
        // the rest of onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The !! throws a NullPointerException if the layout has no homeRoot view.
        val holder = BindingHolder.bind(findViewById<View>(R.id.homeRoot)!!)
        binding = holder
        // The action depends on the shared status: 2 (connected) goes to HomeClickHandler 7, 1
        // goes to ClickHandler 7 with the status view, and any other value, such as 0, goes to
        // DeferredAction 4.
        val onConnect = View.OnClickListener { v ->
            when {
                VpnApplication.connectionStatus == 2 -> HomeClickHandler(this, 7).invoke(v)
                VpnApplication.connectionStatus == 1 -> ClickHandler(this, 7, holder.statusHome).invoke(v)
                else -> DeferredAction(this, 4).invoke()
            }
        }
        // Both connect buttons share this one listener, so either button does the same thing in
        // every status.
        holder.connectionCard.btnConnect.setOnClickListener(onConnect)
        holder.connectionCard.connectButton.setOnClickListener(onConnect)
        holder.connectionCard.serverRow.root.setOnClickListener { HomeClickHandler(this, 4).invoke(it) }
        findViewById<View>(R.id.btnSettings)!!.setOnClickListener { HomeClickHandler(this, 12).invoke(it) }
        findViewById<View>(R.id.btnPremium)!!.setOnClickListener { HomeClickHandler(this, 13).invoke(it) }
        findViewById<View>(R.id.addHour)!!.setOnClickListener { HomeClickHandler(this, 6).invoke(it) }
        // The callback is enabled from the start, so a back press always opens the exit dialog
        // instead of finishing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = showExitDialog()
        })
        // The engine tells a new listener its current state, so the server is loaded first
        lifecycleScope.launch {
            loadSelectedServer()
            VpnStatus.addStateListener(this@HomeActivity)
            VpnStatus.addByteCountListener(this@HomeActivity)
        }
        // The bind result arrives through handlerConnection; onDestroy unbinds only if
        // serviceBound has been set.
        bindService(Intent(this, VpnHandlerService::class.java), handlerConnection, BIND_AUTO_CREATE)
        // The session time: the remaining time of a free session (9) and the elapsed time (8), kept
        // from the last connected tick for the report (the stop's reset comes after the status is 0)
        stopwatchViewModel.connectedDuration.observe(this) { HomeClickHandler(this, 9).invoke(it) }
        stopwatchViewModel.duration.observe(this) { if (VpnApplication.connectionStatus == 2) HomeClickHandler(this, 8).invoke(it) }
        // Like the other launches here, it runs in lifecycleScope and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { MainAdLoader(this@HomeActivity, null).invokeSuspend(Unit) }
        loadNativeAd()
        AppUpdateHelper.checkForUpdate(this, 2)
        // The billing service's answer sets the premium flag (FlagTrueCoroutine / FlagFalseCoroutine)
        (application as VpnApplication).billingManager.isPurchased.observe(this) { paid ->
            lifecycleScope.launch { if (paid) flagTrueCoroutine(this@HomeActivity) else flagFalseCoroutine(this@HomeActivity) }
        }
        // The permission answer comes back through notificationPermissionLauncher.
        lifecycleScope.launch { requestNotificationPermission() }
    }

    override fun onResume() {
        super.onResume()
        // The update check repeats on resume only after an earlier check has stored an update
        // manager.
        if (appUpdateManager != null) AppUpdateHelper.checkForUpdate(this, 11)
        // A new watch starts on every resume and onPause cancels it, so only one watch runs while
        // the screen is in front.
        watchJob = lifecycleScope.launch { VpnStatusWatchTask(this@HomeActivity).run(this) }
    }

    override fun onPause() {
        // The watch is cancelled before super.onPause, so no tick runs while the activity is
        // pausing.
        watchJob?.cancel()
        watchJob = null
        super.onPause()
    }

    override fun onDestroy() {
        // Removing both listeners stops VpnStatus from calling this destroyed activity and from
        // keeping a reference to it.
        VpnStatus.removeStateListener(this)
        VpnStatus.removeByteCountListener(this)
        stopMonitoring()
        // The bound flags guard each unbind, because unbinding a connection that was never bound
        // throws IllegalArgumentException.
        if (sessionServiceBound) unbindService(notificationConnection)
        if (serviceBound) unbindService(handlerConnection)
        super.onDestroy()
    }

    /** Shows the saved server (connection_data) or, when none is saved, the first free server of server.json. */
    private suspend fun loadSelectedServer() {
        val store = sessionRepository.source.c as SessionStore
        // first() takes one snapshot of the DataStore and stops collecting, so later changes do
        // not reach this method.
        val saved = with(store) { store.context.serverDataStore.data.first() }
        // This can return null; every use below is null-safe, so the fields then come only from
        // the saved values.
        val servers = AppUtils.loadServerConfig(this)
        configText = servers?.openvpn?.certificate ?: ""
        // This is the first server that is not premium. It is null when the list is empty or every
        // server is premium.
        val first = servers?.servers?.firstOrNull { !it.premium }
        // Each field falls back on its own. For example, a saved name and ip with no saved flag
        // give the saved city and ip, plus the flag of the first free server.
        city = saved[SessionStore.nameKey] ?: first?.name
        country = saved[SessionStore.groupKey] ?: first?.country
        flag = saved[SessionStore.flagKey] ?: first?.flag
        serverIp = saved[SessionStore.ipKey] ?: first?.ip
        // Nothing picked yet: the first free server is saved as Home's server
        if (saved[SessionStore.ipKey] == null) servers?.let { saveSelectedServer(it) }
        withContext(mainDispatcher) { showSelectedServer() }
    }

    private fun showSelectedServer() {
        // Returns before onCreate has bound the layout.
        val row = binding?.connectionCard?.serverRow ?: return
        (row.tvCountry as android.widget.TextView).text = country
        (row.tvServerInfo as android.widget.TextView).text = city
        (row.secondaryIvFlag as android.widget.ImageView).loadFlag(flag, this)
    }

    override fun updateState(state: String, logmessage: String, level: ConnectionStatus) {
        // The engine can call this off the main thread, so DispatchTask kind 17 applies the state
        // string on the UI thread.
        runOnUiThread(DispatchTask(state, 17, this))
    }

    /**
     * Left empty on purpose: this screen does nothing with the connected VPN's uuid.
     */
    override fun setConnectedVPN(uuid: String) {}

    override fun updateByteCount(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
        // Stored before the UI post, so the report gets the latest total even if the post has not
        // run yet.
        dataUsage = `in` + out
        runOnUiThread { ShowStatusTextTask(byteText(`in`), byteText(out), this).run() }
    }

    /**
     * Worked examples: 512000 bytes is below 1048576, so the result is "500.0" and "KB"; 3145728
     * bytes gives "3.0" and "MB". Locale.US keeps the decimal point a dot.
     */
    private fun byteText(bytes: Long): Array<String> =
        if (bytes < 1024 * 1024) arrayOf(String.format(Locale.US, "%.1f", bytes / 1024.0), "KB")
        else arrayOf(String.format(Locale.US, "%.1f", bytes / (1024.0 * 1024.0)), "MB")

    /** The connect tap: connects when the network is up. */
    fun onConnectClick(fromServerList: Boolean) {
        // Recorded before the connect starts, so the handlers that run later can see where the
        // connect began.
        connectedFromServerList = fromServerList
        checkInternetAndConnect()
    }

    fun checkInternetAndConnect() {
        if (!AppUtils.isNetworkConnected(this)) {
            // Cleared so that a later tap is not treated as a connect still in progress.
            connectInProgress = false
            NavigationHelper.show(
                this, "internet_check",
                NoInternetDialog(
                    "NO_INTERNET", R.drawable.icon_no_internet, getString(R.string.internet_connection_error),
                    getString(R.string.check_device_s_internet_connection_and_try_again),
                    ContextCompat.getColor(this, R.color.buttonPrimeColor), true, HomeDialogCallback(this, 2), false
                )
            )
            return
        }
        // Without a network, the method has already returned after showing the dialog, so only the
        // connected path reaches this call.
        checkAndConnect(false)
    }

    /** Asks for the VPN permission when the system needs it; otherwise connects at once. */
    fun checkAndConnect(fromSettings: Boolean) {
        // VpnService.prepare returns null when this app may already run a VPN, and otherwise
        // returns the system consent Intent.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            // The consent result goes to HomeResultHandler kind 2.
            vpnPermissionLauncher.launch(intent)
        } else {
            hasVpnPermission = true
            startConnect(true)
        }
    }

    /** Binds the OpenVPN service, starts the status loop and starts the VPN with the server's config. */
    fun startConnect(firstAttempt: Boolean) {
        AppState.connectAttemptPending = true
        connectStart = System.currentTimeMillis()
        binding?.connectionCard?.btnConnect?.isEnabled = false
        // The binding runs alongside startVpn, and startVpn does not wait for it; it starts the
        // service by Intent.
        lifecycleScope.launch { BindVpnServiceCoroutine(this@HomeActivity, null).invokeSuspend(Unit) }
        monitorJob?.cancel()
        // Each connect attempt restarts the status loop.
        monitorJob = lifecycleScope.launch { ConnectionStatusLoop(this@HomeActivity).run(this) }
        startVpn(configText)
    }

    /**
     * Starts the OpenVPN service with the config (after a remote line for the selected server) and a
     * profile carrying the saved split-tunnelling apps.
     */
    fun startVpn(config: String) {
        // The profile is named after the city, or "vpn" when no city is known.
        val profile = VpnProfile(city ?: "vpn")
        val splitType = runBlocking { sessionRepository.getStartPrefs() }
        // Worked examples: with "All App", no apps are added and the list is marked as excluded,
        // so every app uses the VPN. With "Only Selected App", the saved apps are added and marked
        // as allowed, so only they use the VPN. With any other value, the saved apps are added and
        // excluded, so they bypass the VPN.
        if (splitType != "All App") profile.mAllowedAppsVpn.addAll(sessionRepository.getSplitApps())
        profile.mAllowedAppsVpnAreDisallowed = splitType != "Only Selected App"
        // The remote line comes before the config text, so the engine connects to the selected
        // server's ip.
        startService(Intent(this, OpenVPNService::class.java).putExtra("config", "remote $serverIp\n$config").putExtra("profile", profile))
    }

    /**
     * Stops the VPN. The status comes back as NO_PROCESS (onVpnStopped). With autoConnect the
     * current server is started again after a second.
     */
    fun stopVpn(showAd: Boolean, autoConnect: Boolean) {
        // Cleared first, so any tap during the stop is not seen as a connect still in progress.
        connectInProgress = false
        val service = openVpnService
        if (service != null) service.stopVPN(false) else stopService(Intent(this, OpenVPNService::class.java))
        // The reconnect task runs in lifecycleScope, so it is dropped if the activity is destroyed
        // before it runs.
        if (autoConnect) lifecycleScope.launch { DelayedRefreshTask(this@HomeActivity).run() }
    }

    /**
     * Can be called any number of times: after the first call, monitorJob is null and the cancel
     * does nothing.
     */
    fun stopMonitoring() {
        monitorJob?.cancel()
        monitorJob = null
    }

    /** The server picked in the list: applied and connected (or reconnected). */
    fun connect(selectedIp: String, serverSelected: Boolean) {
        // The chosen ip and the serverSelected flag are handed to ConnectCoroutine, which applies
        // them and connects.
        lifecycleScope.launch { ConnectCoroutine(this@HomeActivity, selectedIp, null, serverSelected).invokeSuspend(Unit) }
    }

    fun openServerList() {
        // The pick comes back through serverListLauncher to HomeResultHandler kind 4.
        serverListLauncher.launch(Intent(this, ServersListMainActivity::class.java))
    }

    fun onConnectionEstablished() {
        // Clearing these flags ends the connect attempt before the success interstitial is shown.
        connectInProgress = false
        isBusy = false
        VpnApplication.disconnectButtonEnabled = true
        showLoadingInterstitial("connection_success_inter_shown", "connection_success_inter_dismissed",
            "CONNECTION_SUCCESS_INTER_AD", "connection_success_inter_show_failed")
    }

    fun showConnectingAnimation(show: Boolean) {
        // The button is drawn at half opacity while connecting and at full opacity otherwise.
        binding?.connectionCard?.btnConnect?.alpha = if (show) 0.5f else 1f
    }

    fun updateConnectButton(enabled: Boolean, connected: Boolean) {
        binding?.connectionCard?.btnConnect?.isEnabled = !enabled
    }

    fun updateStatus(status: String) {
        AppUtils.logMessage("homeLogcat", "status $status")
    }

    /** NO_PROCESS: the disconnected UI; a user's disconnect also opens the report. */
    fun onVpnStopped() {
        // Does nothing before the layout has been bound.
        val holder = binding ?: return
        connectionState = 0
        connectInProgress = false
        stopMonitoring()
        // The disconnect button stays disabled until onConnectionEstablished enables it again.
        VpnApplication.disconnectButtonEnabled = false
        (holder.connectionCard.tvStatus as android.widget.TextView).setText(R.string.home_disconnected)
        holder.homeBinding.root.visibility = View.GONE
        holder.connectionCard.btnConnect.alpha = 1f
        // The top row and the connect hint as before the connect (DispatchTask's CONNECTED changes them)
        com.bumptech.glide.Glide.with(this).clear(holder.flagPanel.d as View)
        (holder.flagPanel.d as android.widget.ImageView).setImageDrawable(null)
        (holder.flagPanel.e as android.widget.TextView).text = ""
        // Cancelling any running view animation first stops a fade still in progress from leaving
        // the card hidden after alpha and visibility are reset.
        holder.connectionCard.root.run { animate().cancel(); alpha = 1f; visibility = View.VISIBLE }
        showSelectedServer()
        // Only a disconnect that set disconnectReportPending opens the report. The flag is cleared
        // before startActivity, so only one report opens per stop.
        if (disconnectReportPending) {
            disconnectReportPending = false
            startActivity(
                Intent(this, ConnectionReportActivity::class.java)
                    .putExtra("NAME", city)
                    .putExtra("DATA_USAGE", dataUsage)
                    .putExtra("OFFSET_COUNTDOWN", offsetCountdown)
                    .putExtra("MAX_CONNECTION_DURATION", maxConnectionDuration)
                    .putExtra("GROUP", country)
                    .putExtra("SERVER_IP", serverIp)
                    .putExtra("FLAG", flag)
            )
        }
    }

    /** The notification permission was refused: the connection goes ahead without notifications. */
    fun onNotificationPermissionDenied() {
        // The refusal does not block the connect; it goes on to the VPN permission check.
        isFromDisconnect = false
        checkAndConnect(false)
    }

    /** Shows the interstitial behind the loading dialog; premium users see none (the disconnect goes on to the report). */
    fun showLoadingInterstitial(shownEvent: String, dismissedEvent: String, placement: String, failedEvent: String) {
        AppUtils.logMessage("homeLogcat", "showLoadingInterstitial $placement")
        // For a premium user, the disconnect placement still goes on to the report, and every
        // other placement just returns with no ad.
        if (sessionRepository.isPremiumUser()) {
            if (placement == "DISCONNECT_INTER_AD") openReportAfterAd(this)
            return
        }
        lifecycleScope.launch { showInterstitialAdCoroutine(placement, this@HomeActivity, shownEvent, dismissedEvent, failedEvent) }
    }

    /** The server list, after its interstitial (HomeActionListener). */
    fun openServerListWithAd() = openServerList()

    /** The add-time and reward flows connect through the same path as the connect button. */
    fun connectVpn(firstTimeConnecting: Boolean) {
        // This connect is never recorded as coming from the server list.
        connectedFromServerList = false
        checkInternetAndConnect()
    }

    /** The session is no longer allowed (restriction state false): the VPN is stopped. */
    fun handleInactiveState() {
        // Does nothing when the status is already 0.
        if (VpnApplication.connectionStatus != 0) stopVpn(false, false)
    }

    /** Re-reads the selected server into the views (after a rewarded or premium dialog closes). */
    fun refreshSelectedServer() {
        showSelectedServer()
    }

    /** Home's native slot: CardHolder 10 shows it when an ad loads (and remote config enables it), or hides it and sets adLoadFailed. */
    fun loadNativeAd() {
        // Returns without loading anything when this layout has no native slot.
        val slotView = findViewById<View>(R.id.homeNativeAd) ?: return
        val slot = GoogleAdTextHolder.bind(slotView)
        val holder = app.support.BindingHolder(ViewBindingRoot(slotView), null)
        // The region and premium flags are passed with the request, along with the placeholder
        // frame the ad is shown in.
        NativeAdHelper.loadNativeAd(
            this, slot, "native small", remoteConfigManager.isRussianRegion(), sessionRepository.isPremiumUser(),
            slot.flAdPlaceHolder as FrameLayout, CardHolder(10, holder, this, false), CardHolder(10, holder, this, false)
        )
    }

    /** The first-run dialog that leads to the notification settings (HomeDialogCallback's settings kind). */
    fun showSettingsDialog() {
        // The dialog's buttons are handled by HomeDialogCallback kind 5.
        NavigationHelper.show(
            this, "open_settings_dialog_tag",
            NoInternetDialog(
                "SETTINGS", R.drawable.icon_no_internet, "Notifications", "Allow notifications to see the connection status.",
                ContextCompat.getColor(this, R.color.buttonPrimeColor), true, HomeDialogCallback(this, 5), false
            )
        )
    }

    /** A connection_data snapshot (PrefsMapCollector 0: name, group, flag, ip) applied to the selected server. */
    fun applyMap(map: Any?) {
        // Any key that is missing or null keeps its current field. For example, a map holding only
        // "ip" changes serverIp and nothing else.
        val values = map as Map<*, *>
        city = values["name"] as String? ?: city
        country = values["group"] as String? ?: country
        flag = values["flag"] as String? ?: flag
        serverIp = values["ip"] as String? ?: serverIp
        // Posted to the UI thread because the snapshot can arrive from a background collector.
        runOnUiThread { showSelectedServer() }
    }

    /** VpnStatusWatchTask's tick while Home is in front: the native slot is loaded again. */
    fun onResumeAds() = loadNativeAd()

    private fun showExitDialog() {
        // The dialog is stored in exitDialog; its exit and stay buttons go to HomeClickHandler
        // kinds 1 and 0.
        exitDialog = AlertDialog.Builder(this)
            .setMessage(R.string.home_exit_message)
            .setPositiveButton(R.string.home_exit) { _, _ -> HomeClickHandler(this, 1).invoke(null) }
            .setNegativeButton(R.string.home_stay) { _, _ -> HomeClickHandler(this, 0).invoke(null) }
            .show()
    }

    companion object {
        /** What a rewarded ad adds to the free session: an hour (the "add hour" button). */
        const val REWARD_EXTRA_TIME_MILLIS = 3_600_000L

        /** The rewarded ad's reward: the connected free session gets the extra time, saved and counted down. */
        @JvmStatic
        fun handleRewardResult(activity: HomeActivity, isBooster: Boolean) {
            // The reward flags are set even when the VPN is not connected; the extra time is added
            // only in status 2.
            activity.rewardedPending = false
            AdState.rewardedShown = true
            if (VpnApplication.connectionStatus != 2) return
            val viewModel = activity.stopwatchViewModel
            // Worked example: a maxDuration of 1_800_000 ms (30 minutes) becomes 5_400_000 ms (90
            // minutes). The new value is then saved and the timer is restarted.
            viewModel.maxDuration += REWARD_EXTRA_TIME_MILLIS
            viewModel.saveConnected(true)
            viewModel.startTimer()
        }

        /** Shows the loaded rewarded ad of the "add hour" flow (RewardedAdLoadCoroutine). */
        @JvmStatic
        fun showRewardedAd(activity: HomeActivity) {
            activity.lifecycleScope.launch { RewardAdCoroutine(activity, false, null).invokeSuspend(Unit) }
        }

        /** The resumed home work (HomeContinuation): the saved server is read again. */
        @JvmStatic
        suspend fun resumeHomeWork(activity: HomeActivity): Any? {
            // Re-reads the saved server and returns Unit as the result the resumed work expects.
            activity.loadSelectedServer()
            return Unit
        }

        /**
         * After the main interstitial: the disconnect interstitial is allowed and loaded into its
         * AdMob slot (Yandex has one slot for both). Premium users get none.
         */
        @JvmStatic
        fun loadInterstitialAd(activity: HomeActivity) {
            AppUtils.logMessage("homeLogcat", "loadInterstitialAd")
            // Premium users return before the disconnect ad is allowed.
            if (activity.sessionRepository.isPremiumUser()) return
            AppState.disconnectAdEnabled = true
            // Loads only when no disconnect interstitial is already cached and the region is not
            // Russian. The loaded ad reaches HomeActivityAdListener kind 2 through the preload
            // callback.
            if (AdState.disconnectInterstitialAd == null && !activity.remoteConfigManager.isRussianRegion()) {
                InterstitialAd.load(activity, "ADMOB_DISCONNECT_INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(),
                    InterstitialPreloadCallback(activity, HomeActivityAdListener(activity, 2), 0))
            }
        }

        /** The server list behind its interstitial (premium users: at once). */
        @JvmStatic
        fun showServerListInterstitial(activity: HomeActivity) {
            // Premium users skip the ad and open the list at once.
            if (activity.sessionRepository.isPremiumUser()) return activity.openServerList()
            // This flag records that the server list is waiting behind an interstitial.
            AdState.serverListInterPending = true
            activity.lifecycleScope.launch { ShowInterAdTask(activity, "server_list_inter_dismissed", "server_list_inter_shown").run() }
        }

        /** The connect-slot interstitial for the connection-success and random placements. */
        @JvmStatic
        fun showOverAllInterstitial(activity: HomeActivity, host: HomeActivity, shownEvent: String, dismissedEvent: String, failedEvent: String) {
            // The region check picks both the ad unit and the network flag passed to showInterAd.
            // The shown, dismissed and failed events go to LoadingInterstitialCallback on host.
            val useYandex = activity.remoteConfigManager.isRussianRegion()
            AdDisplayUtils.showInterAd(
                activity, if (!useYandex) "ADMOB_INTERSTITIAL_AD_UNIT_ID" else "YANDEX_INTERSTITIAL_AD_UNIT_ID", "showOverAllInterstitial",
                LoadingInterstitialCallback(host, dismissedEvent, "", failedEvent, shownEvent), useYandex
            )
        }
    }
}
