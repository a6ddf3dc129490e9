/*
 * Shows a report after a connection, built from the extras of the launching intent. Server name,
 * flag and group become one header item, while connection time, server IP and data usage become a
 * list; both go into ReportViewModel and are rendered through its observers. onCreate binds every
 * required child view by hand and throws if any is absent, then sets up language, back handling,
 * the toolbar, observers and a connectivity callback. A native ad load is started on every resume,
 * gated by a remote config flag, and the coroutine that starts it is cancelled on pause. Hilt
 * access goes through a lazily created ActivityComponentManager and a SavedStateHandleHolder that
 * is prepared in onCreate and cleared in onDestroy.
 */
package com.app.superFastVpnLite.feature.connectionReport

import app.tagged.ClickHandler
import observers.FunctionObserver
import app.activities.ActivityInjector
import connectivity.InternetConnectivityChecker
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import app.ui.ViewExtensions
import com.app.superFastVpnLite.databinding.ActivityConnectionReportBinding
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.addCallback
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nativeads.NativeAdHelper
import app.binding.GoogleAdTextHolder
import app.ads.AdState
import report.ReportViewModel
import report.ReportCallbacks
import report.ConnectivityCallback
import model.ReportItem
import app.view2.applyLanguage
import app.subscription.BackPressCallback
import clicks.ActivityClickListener
import listeners.ItemClickListener
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

@AndroidEntryPoint
class ConnectionReportActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    /**
     * Stays null until onCreate has found every view; loadNativeAd checks it before touching any
     * view.
     */
    var binding: ActivityConnectionReportBinding? = null

    @Inject
    lateinit var sessionRepository: SettingsRepository

    @Inject
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    /**
     * Created in onCreate and unregistered in onDestroy; the safe call in onDestroy skips the
     * unregister if onCreate threw before creating it.
     */
    private var connectivityChecker: InternetConnectivityChecker? = null
    /**
     * Tracks the coroutine launched in onResume so that onPause and the next onResume can cancel
     * it; at most one is held at a time.
     */
    private var reportJob: Job? = null
    private var hasSaved = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    @JvmField
    var injected = false
    /**
     * Runs AppCompatActivity.onCreate and then, only when the application holds a component
     * manager, fetches the saved state holder and gives it the default creation extras if it
     * reports itself invalid.
     */
    fun initSavedStateHandle(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder()
            if (savedStateHandleHolder!!.isInvalid()) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * onDestroy calls this in place of super.onDestroy, so the holder set by initSavedStateHandle
     * is cleared right after the superclass teardown.
     */
    fun destroyComponent() {
        super.onDestroy()
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder!!.clear()
        }
    }

    /**
     * Double-checked creation, the same as in the service: a volatile read on the fast path, and a
     * second null check under the lock so only one manager is ever stored.
     */
    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the standard factory with Hilt's activity factory so that by viewModels() below can
     * build injected view models such as ReportViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Added in the constructor, so the listener is in place before onCreate runs.
     */
    init {
        addOnContextAvailableListener(
            ActivityInjector(this, 4)
        )
    }

    /**
     * Created lazily on first access through defaultViewModelProviderFactory and kept across
     * configuration changes by the activity's ViewModel store.
     */
    private val reportViewModel: ReportViewModel by viewModels()
    private var isActive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {

        initSavedStateHandle(savedInstanceState)
        // Inflated with no parent; the root becomes the content view only after every required
        // child has been found.
        val view = layoutInflater.inflate(R.layout.activity_connection_report, null, false)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.barrier_servers
        // Each nested step sets missingId before its lookup; for example, if R.id.report_native_ad
        // is absent, the chain stops there and the exception below names that id.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_servers) != null) {
            missingId = R.id.ad_layout
            val nativeLayoutView = ViewBindings.findChildViewById<View>(view, R.id.ad_layout)
            if (nativeLayoutView != null) {
                val nativeLayout = U1_2.i(nativeLayoutView)
                missingId = R.id.report_native_ad
                val nativeAdView = ViewBindings.findChildViewById<View>(view, R.id.report_native_ad)
                if (nativeAdView != null) {
                    val connectionReportNativeAd = GoogleAdTextHolder.bind(nativeAdView)
                    missingId = R.id.details_layout
                    val detailsView = ViewBindings.findChildViewById<View>(view, R.id.details_layout)
                    if (detailsView != null) {
                        missingId = R.id.include_toolbar
                        val topBarView = ViewBindings.findChildViewById<View>(view, R.id.include_toolbar)
                        if (topBarView != null) {
                            val topBar = Nb.m(topBarView)
                            missingId = R.id.iv_logo
                            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_logo)
                            if (imageView != null) {
                                missingId = R.id.premium_banner
                                val adsNativeView = ViewBindings.findChildViewById<View>(view, R.id.premium_banner)
                                if (adsNativeView != null) {
                                    val adsNativeLayout = ItemClickListener.bind(adsNativeView)
                                    missingId = R.id.tv_report_title
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_report_title) != null) {
                                        missingId = R.id.rv_report
                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_report)
                                        if (recyclerView != null) {
                                            missingId = R.id.tv_server_line
                                            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_server_line)
                                            if (textView != null) {
                                                // The cast requires the layout's top element to be a
                                                // ConstraintLayout.
                                                val root = view as ConstraintLayout
                                                binding = ActivityConnectionReportBinding(
                                                    root,
                                                    nativeLayout,
                                                    connectionReportNativeAd,
                                                    detailsView,
                                                    topBar,
                                                    imageView,
                                                    adsNativeLayout,
                                                    recyclerView,
                                                    textView
                                                )
                                                setContentView(root)
                                                // The saved language code is applied right after
                                                // setContentView, before any text below is set.
                                                applyLanguage(sessionRepository.getLanguageCode())
                                                // Missing extras fall back to 0 for the longs and
                                                // null for the strings; a null name, flag or server
                                                // IP becomes empty text in its item.
                                                intent?.let {
                                                    val name: String? = it.getStringExtra("NAME")
                                                    val dataUsage: Long = it.getLongExtra("DATA_USAGE", 0L)
                                                    val offsetCountDown: String? = it.getStringExtra("OFFSET_COUNTDOWN")
                                                    val maxConnectionDuration: Long = it.getLongExtra("MAX_CONNECTION_DURATION", 0L)
                                                    val group: String? = it.getStringExtra("GROUP")
                                                    val serverIp: String? = it.getStringExtra("SERVER_IP")
                                                    val flagResId: String? = it.getStringExtra("FLAG")
                                                    val viewModel = reportViewModel
                                                    val formattedCountdown = offsetCountDown.toString()
                                                    // The header goes into _conReport, and _dataUsages
                                                    // below gets three rows in a fixed order: connection
                                                    // time, server IP, data usage.
                                                    viewModel._conReport.setValue(
                                                        ReportItem(
                                                            R.drawable.ic_report_server,
                                                            name ?: "",
                                                            flagResId ?: "",
                                                            group
                                                        )
                                                    )
                                                    val dataUsageList = ArrayList<ReportItem>()
                                                    val connectionTimeLabel = R.string.connection_time.toString()
                                                    dataUsageList.add(
                                                        ReportItem(
                                                            R.drawable.ic_report_server,
                                                            connectionTimeLabel,
                                                            formattedCountdown,
                                                            null
                                                        )
                                                    )
                                                    val serverIpLabel = R.string.server_ip.toString()
                                                    dataUsageList.add(ReportItem(
                                                        R.drawable.ic_ipaddress_outline,
                                                        serverIpLabel, serverIp ?: "", null
                                                    ))
                                                    val dataUsageLabel = 2131886273.toString()
                                                    // The first two entries of formatDataUsage's result
                                                    // are joined with one space to form the displayed
                                                    // value.
                                                    val dataUsageDisplay = ReportViewModel.formatDataUsage(dataUsage)[0] + " " + ReportViewModel.formatDataUsage(dataUsage)[1]
                                                    dataUsageList.add(
                                                        ReportItem
                                                            (
                                                            R.drawable.ic_data_saving_feature_icon,
                                                            dataUsageLabel, dataUsageDisplay, null
                                                        )
                                                    )
                                                    viewModel._dataUsages.value = dataUsageList
                                                }
                                                connectivityChecker = InternetConnectivityChecker(this)
                                                // Because the callback is tied to this activity as
                                                // lifecycle owner, it only receives back presses
                                                // while the activity is at least started and is
                                                // dropped when the activity is destroyed.
                                                onBackPressedDispatcher.addCallback(
                                                    this,
                                                    BackPressCallback(this, 1)
                                                )
                                                binding?.topBar?.let { topBar ->
                                                    (topBar.e as AppCompatTextView).text = getString(R.string.connection_report)
                                                    val backClickBtn = topBar.b as AppCompatImageView
                                                    // The toolbar's AppCompatTextView gets the
                                                    // connection_report string, and the click handler is
                                                    // attached to its image view.
                                                    ViewExtensions.setOnClick(ReportCallbacks(this, 0), backClickBtn)
                                                }
                                                binding?.let { bind ->
                                                    val vm = reportViewModel
                                                    // Both observers are tied to this activity's
                                                    // lifecycle, so they deliver only while it is
                                                    // started and are removed on destroy.
                                                    vm.conReport.observe(this, FunctionObserver(5, ClickHandler(vm, 5, this)))
                                                    vm.dataUsages.observe(this, FunctionObserver(5, ReportCallbacks(this, 1)))
                                                    bind.adsNativeLayout.actionButton.setOnClickListener(ActivityClickListener(this, 4))
                                                }
                                                // Registered last, after the checker above exists;
                                                // the matching unregister is in onDestroy.
                                                connectivityChecker?.registerCallback(ConnectivityCallback(this, 0))
                                                // This return is the only way out of the success
                                                // path; any failed lookup falls through to the throw
                                                // below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * super.onDestroy is reached through destroyComponent, which also clears the saved state
     * holder before the connectivity callback is unregistered.
     */
    override fun onDestroy() {
        destroyComponent()
        connectivityChecker?.unregisterCallback()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the coroutine started in onResume if it has not finished and drops the
        // reference.
        reportJob?.cancel()
        reportJob = null
    }

    override fun onResume() {
        super.onResume()
        // Any earlier job is cancelled first, so each resume leaves exactly one tracked load;
        // pausing and resuming twice still ends with a single job.
        reportJob?.cancel()
        reportJob = null
        reportJob = lifecycleScope.launch {
            loadNativeAd(this@ConnectionReportActivity)
        }
    }

    companion object {

        private const val INITIAL_FLAG = 0
        /**
         * Does nothing unless the binding exists and the remote config flag
         * should_show_connection_report_native is true. Otherwise it shows the placeholder,
         * destroys the ad still held by AdState, hides the container bound from
         * R.id.premium_banner, empties the FrameLayout in nativeLayout.d, and passes that frame,
         * the region check and the premium flag to NativeAdHelper.
         */
        fun loadNativeAd(activity: ConnectionReportActivity) {
            val binding = activity.binding
            if (binding != null && activity.firebaseRemoteConfig.remoteConfig.getBoolean("should_show_connection_report_native")) {
                (activity.binding?.connectionReportNativeAd?.flAdPlaceHolder as View?)?.let { placeholder ->
                    ViewExtensions.show(placeholder)
                }
                // The safe call makes this a no-op when AdState holds no ad, and otherwise the old
                // ad is destroyed before another is requested.
                AdState.currentNativeAd?.destroy()
                activity.binding?.adsNativeLayout?.container?.let { container ->
                    ViewExtensions.hide(container)
                }
                (activity.binding?.nativeLayout?.d as FrameLayout?)?.removeAllViews()
                val holder = binding.connectionReportNativeAd
                val useYandex = activity.firebaseRemoteConfig.isRussianRegion()
                val isPremium = activity.sessionRepository.isPremiumUser()
                // The same FrameLayout that was emptied above is passed to the helper; if the cast
                // yields null, null is passed.
                val layout = activity.binding?.nativeLayout?.d as FrameLayout?
                NativeAdHelper.loadNativeAd(
                    activity,
                    holder,
                    "native small",
                    useYandex,
                    isPremium,
                    layout,
                    Hj(binding, 20, activity),
                    U1_2(20, binding, activity, false)
                )
            }
        }
    }
}
