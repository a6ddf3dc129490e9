package com.app.superFastVpnLite.feature.countryList

import pager.ServersTabListener
import app.ads.AdState
import app.binding.GoogleAdTextHolder
import adviews.LayoutRetryBinding
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import base.BaseActivity
import app.activities.ActivityInjector
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import clicks.ActivityClickListener
import com.app.superFastVpnLite.R
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.tabs.TabLayout
import connectivity.InternetConnectivityChecker
import dagger.hilt.android.AndroidEntryPoint
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import java.io.File
import app.ui.hide
import app.ui.ViewExtensions
import app.ui.show
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutbinding.BindingHolder
import listeners.ItemClickListener
import app.nativeads.NativeAdHelper
import org.json.JSONObject
import pager.ServersPagerCallback
import app.servers.ServerCategoryLoader
import app.servers2.nativeAdRefreshCoroutine
import app.servers2.ServersListActionHandler
import app.servers2.ServersListClickHandler
import serverslist.ServersListConnectivityListener
import app.servers2.loadServersCoroutine
import app.servers3.ServersPagerAdapter
import app.servers2.ServersListViewModel
import app.activities.SessionViewModel
import app.view2.applyLanguage
import app.view2.AppUtils.isNetworkConnected

@AndroidEntryPoint
class ServersListMainActivity : BaseActivity() {
    var binding: BindingHolder? = null
    /**
     * Both view models are scoped to this activity, so they survive configuration changes.
     */
    val serversViewModel: ServersListViewModel by viewModels()
    val sessionViewModel: SessionViewModel by viewModels()
    var pagerAdapter: ServersPagerAdapter? = null
    var refreshJob: Job? = null
    var firstResume: Boolean = true
    internal var backPressedCallback: InternetConnectivityChecker? = null
    var adLoaded = false
    @Inject lateinit var firebaseRemoteConfig: RemoteConfigManager
    @Inject lateinit var sessionRepository: SettingsRepository

    init {
        addOnContextAvailableListener(ActivityInjector(this, 5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_servers_list, null, false)
        // Resolve every required child view; the id of the first missing one is reported
        var id = R.id.barrier_servers
        if (ViewBindings.findChildViewById<Barrier>(view, id) != null) {
            id = R.id.ad_layout
            val adView = ViewBindings.findChildViewById<View>(view, id)
            if (adView != null) {
                val adLayout = U1_2.i(adView)
                id = R.id.native_ad_layout
                val nativeAdView = ViewBindings.findChildViewById<View>(view, id)
                if (nativeAdView != null) {
                    val countryListNativeAd = GoogleAdTextHolder.bind(nativeAdView)
                    id = R.id.guideline
                    if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                        id = R.id.include_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            val toolbar = Nb.m(toolbarView)
                            id = R.id.error_layout
                            val errorView = ViewBindings.findChildViewById<View>(view, id)
                            if (errorView != null) {
                                val errorLayout = LayoutRetryBinding.bind(errorView)
                                val root = view as ConstraintLayout
                                id = R.id.pb_loading
                                val pbLoading = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                if (pbLoading != null) {
                                    id = R.id.premium_banner
                                    val bannerView = ViewBindings.findChildViewById<View>(view, id)
                                    if (bannerView != null) {
                                        val bannerLayout = ItemClickListener.bind(bannerView)
                                        id = R.id.tab_layout
                                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                                        if (tabLayout != null) {
                                            id = R.id.view_pager
                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                            if (viewPager != null) {
                                                binding = BindingHolder(root, adLayout, countryListNativeAd, toolbar, errorLayout, pbLoading, bannerLayout, tabLayout, viewPager)
                                                // Applied before setContentView, so the content is
                                                // set after the language change.
                                                applyLanguage(sessionRepository.getLanguageCode())
                                                setContentView(binding?.root)

                                                backPressedCallback = InternetConnectivityChecker(this)
                                                binding?.apply {
                                                    // Registered with the activity as owner, so the back
                                                    // handler is active only while the activity is
                                                    // started and is removed on destroy.
                                                    onBackPressedDispatcher.addCallback(this@ServersListMainActivity) { ServersListClickHandler(this@ServersListMainActivity, 1).invoke(root) }
                                                }

                                                // Runs in lifecycleScope and is cancelled when the
                                                // activity is destroyed.
                                                lifecycleScope.launch { loadServersCoroutine(this@ServersListMainActivity) }

                                                binding?.apply {
                                                    bannerLayout.actionButton.setOnClickListener(ActivityClickListener(this@ServersListMainActivity, 5))
                                                    val btnLocation = toolbar.d as AppCompatImageView
                                                    // The integer argument picks the handler's action: 0
                                                    // for the location button, 1 for the back button.
                                                    ViewExtensions.setOnClick(ServersListClickHandler(this@ServersListMainActivity, 0), btnLocation)
                                                    val btnBack = toolbar.b as AppCompatImageView
                                                    ViewExtensions.setOnClick(ServersListClickHandler(this@ServersListMainActivity, 1), btnBack)
                                                    ViewExtensions.setOnClick(ServersListActionHandler(this@ServersListMainActivity, this, 0), errorLayout.btnRetry)
                                                    tabLayout.addOnTabSelectedListener(ServersTabListener(this, 1))
                                                    viewPager.registerOnPageChangeCallback(ServersPagerCallback(this, 4))
                                                }

                                                binding?.apply {
                                                    // These observers are tied to the activity
                                                    // lifecycle. They get updates only while it is
                                                    // started and are removed on destroy.
                                                    sessionViewModel.statusLiveData.observe(this@ServersListMainActivity, Observer(ServersListClickHandler(this@ServersListMainActivity, 2)))
                                                    sessionViewModel.eventLiveData.observe(this@ServersListMainActivity, Observer(ServersListActionHandler(this@ServersListMainActivity, this, 1)))
                                                    serversViewModel.tabs.observe(this@ServersListMainActivity, Observer(ServersListActionHandler(this@ServersListMainActivity, this, 2)))
                                                }
                                                serversViewModel.status.observe(this, Observer(ServersListClickHandler(this, 3)))

                                                // Registered last, after every view and observer is
                                                // in place. It is unregistered in onDestroy.
                                                backPressedCallback?.registerCallback(ServersListConnectivityListener(this))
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
        // Reached only when a lookup above returned null; id then holds that view's id, because
        // each id is assigned before its lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Hides progress bars, then writes the JSON to "server.json" on the IO dispatcher so the main
     * thread never blocks. withContext suspends until the write finishes, so reloadServers only
     * reads after the file is saved.
     */
    suspend fun saveServersJson(jsonObject: JSONObject) {
        binding?.pbLoading?.hide()
        val jsonString = jsonObject.toString()
        withContext(Dispatchers.IO) { File(getExternalFilesDir(null), "server.json").writeText(jsonString) }
        serversViewModel.loadTabs()
    }

    suspend fun loadServers() = binding?.apply {
        (toolbar.e as AppCompatTextView).text = resources.getString(R.string.Servername)
        (toolbar.d as AppCompatImageView).show()
        // Tabs are appended on every call, in the order recommended, streaming, gaming, so tab
        // positions follow that order.
        binding?.tabLayout?.apply {
            addTab(newTab().setText(getString(R.string.recommended)))
            addTab(newTab().setText(getString(R.string.streaming)))
            addTab(newTab().setText(getString(R.string.gaming)))
        }

        // Offline with no cached "Streaming" servers shows the retry layout and skips the loading
        // state. Online, or offline with cached servers, always shows the loader.
        if (!isNetworkConnected(this@ServersListMainActivity)) {
            if (ServerCategoryLoader.loadCategoryServers("Streaming", application = application).isEmpty()) {
                pbLoading.hide()
                errorLayout.root.show()
                return@apply
            }
        }
        pbLoading.show()
        errorLayout.root.hide()
    }

    fun showNativeAd() {
        // Captured once as non-null so the loader call below can pass binding members without null
        // checks.
        val activityBinding = binding ?: return
        // The native ad loads only when the remote flag is true and the user is not premium.
        // Otherwise the ad views are left untouched.
        if (firebaseRemoteConfig.remoteConfig.getBoolean("should_show_servers_screen_native") && !sessionRepository.isPremiumUser()) {
            (binding?.countryListNativeAd?.flAdPlaceHolder as View?)?.show()
            // The current cached ad is released, the banner is hidden and the ad container is
            // emptied before a new load, so an earlier ad is not shown alongside the new one.
            AdState.currentNativeAd?.destroy()
            binding?.bannerLayout?.container?.hide()
            (binding?.adLayout?.d as FrameLayout?)?.removeAllViews()

            NativeAdHelper.loadNativeAd(this, activityBinding.countryListNativeAd, "native small",
                firebaseRemoteConfig.isRussianRegion(), sessionRepository.isPremiumUser(),
                activityBinding.adLayout.d as FrameLayout, ItemClickListener(activityBinding, 20, this),
                Hj(this, 23, activityBinding))
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh started in onResume while the screen is not in the foreground.
        refreshJob?.cancel()
        refreshJob = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerCallback in onCreate, so the listener does not outlive the activity.
        backPressedCallback?.unregisterCallback()
    }

    override fun onResume() {
        super.onResume()
        // Any earlier job is cancelled before a new one starts, so at most one resume refresh runs
        // at a time.
        refreshJob?.cancel()
        refreshJob = null
        refreshJob = lifecycleScope.launch { nativeAdRefreshCoroutine(this@ServersListMainActivity, this) }
    }

    companion object {
        const val initialFlag = 0
    }
}
