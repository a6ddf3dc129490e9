/*
 * Activity for the split-tunneling screen, which lets the user choose one of three modes and open
 * the app picker. onCreate inflates the layout, looks up each required child view, throws if any
 * is missing, wraps them in a ListenerRegistry and attaches a SplitClickAction to the toolbar
 * button and four containers. Each onResume reloads the selected packages from SettingsRepository,
 * stores the installed-minus-selected count in VpnApplication.appCount, resets the labels and
 * reads the stored start preference. That preference picks showAllApps, showSelectedApps or
 * showNotTunnelApps, which update the icons and enabled state and launch a loading job on the
 * injected ioDispatcher. The Hilt component manager is created lazily and shared through
 * componentManager().
 */
package com.app.superFastVpnLite.feature.bririRa

import app.activities.ActivityInjector
import app.bririra.ui.LoadAllAppsJob
import app.bririra.ui.LoadNotTunnelAppsJob
import app.bririra.ui.LoadOnlySelectedAppsJob
import app.bririra.ui.SplitClickAction
import app.ui.setOnClick
import app.ui2.ListenerRegistry
import app.resources.ColorUtils
import com.app.superFastVpnLite.R
import remoteconfig.SettingsRepository
import views.ViewFinder

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.app.superFastVpnLite.VpnApplication
import com.google.android.gms.internal.ads.Nb

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

import base.BaseActivity

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class BririRaSelectionActivity : BaseActivity(), GeneratedComponentManagerHolder {
    /**
     * Lock object used only by componentManager() to guard the first creation of
     * activityComponentManager.
     */
    val componentManagerLock = Any()

    /**
     * Double-checked locking: the outer null check skips the lock once the manager exists, and the
     * inner check stops two threads that both passed the outer check from creating two managers.
     */
    public override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager as ActivityComponentManager
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    @Volatile
    var activityComponentManager:
            ActivityComponentManager? = null

    var isInjected = false
    /**
     * Set only when the application is a GeneratedComponentManager, otherwise stays null;
     * onDestroy clears it.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null


    /**
     * Wraps the default factory so Hilt can supply injected ViewModels and defers to the super
     * factory for the rest.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Also performs super.onCreate, so onCreate must call this first, before any view or injected
     * field is used. If the holder is invalid it is given the current default ViewModel creation
     * extras.
     */
    private fun initSavedStateHandle(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getApplication() is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder
            if (savedStateHandleHolder!!.isInvalid) {
                savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    companion object {

        const val initialCount = 0
    }

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException; first
     * used in onResume.
     */
    @Inject
    lateinit var sessionRepository: SettingsRepository

    /**
     * Dispatcher for the three loading jobs, so package loading runs off the main thread.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Replaced wholesale on every onResume; only its size is read, to derive
     * VpnApplication.appCount.
     */
    private var selectedPackages = hashSetOf<String>()

    /**
     * Null until every view in onCreate is found; the show methods do nothing while it is null.
     */
    var binding: ListenerRegistry? = null

    /**
     * Registered in init so the listener is in place before onCreate; ComponentActivity dispatches
     * it during super.onCreate, which here runs inside initSavedStateHandle.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSavedStateHandle(savedInstanceState)

        // Inflated without a parent; it becomes the content view only after all lookups succeed.
        val view = layoutInflater.inflate(R.layout.activity_split_tunneling, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var id = R.id.cons_dont_tunnel
        // Each failed lookup leaves the run block with id still holding the missing view's id, and
        // the block's normal end returns from onCreate, so the throw below runs only on a missing
        // view. For example, a missing iv_arrow_select reports that id.
        run {
            val consDontTunnel = ViewFinder.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cons_only_tunnel
            val consOnlyTunnel = ViewFinder.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cons_select_apps
            val consSelectApps = ViewFinder.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = R.id.cons_tunnel_all_app
            val consTunnelAllApp = ViewFinder.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = R.id.iv_arrow_select
            val ivArrowSelect = ViewFinder.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.iv_dont_tunnel
            val ivDontTunnel = ViewFinder.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.iv_only_tunnel
            val ivOnlyTunnel = ViewFinder.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.iv_tunnel_all
            val ivTunnelAll = ViewFinder.findChildView(view, id) as ImageView? ?: return@run
            id = R.id.include_toolbar
            val toolbarView = ViewFinder.findChildView(view, id) ?: return@run
            // The included toolbar is not cast; it is passed to Nb.m and that result goes into the
            // registry.
            val toolbar = Nb.m(toolbarView)
            id = R.id.tv_choose_mode
            val tvChooseMode = ViewFinder.findChildView(view, id) as TextView? ?: return@run
            id = R.id.tv_dont_tunnel
            val tvDontTunnel = ViewFinder.findChildView(view, id) as TextView? ?: return@run
            id = R.id.tv_no_of_apps
            val noOfApps = ViewFinder.findChildView(view, id) as TextView? ?: return@run
            id = R.id.tv_only_tunnel
            val tvOnlyTunnel = ViewFinder.findChildView(view, id) as TextView? ?: return@run
            id = R.id.tv_select_apps
            val tvSelectApps = ViewFinder.findChildView(view, id) as TextView? ?: return@run
            id = R.id.tv_tunnel_all
            val tvTunnelAll = ViewFinder.findChildView(view, id) as TextView? ?: return@run

            // Unchecked cast: a layout whose root is not a RelativeLayout throws
            // ClassCastException here.
            val rootLayout = view as RelativeLayout
            // Arguments are positional, so their order must match the ListenerRegistry
            // constructor.
            binding = ListenerRegistry(
                rootLayout, consDontTunnel, consOnlyTunnel, consSelectApps,
                consTunnelAllApp, ivArrowSelect, ivDontTunnel, ivOnlyTunnel, ivTunnelAll, toolbar,
                tvChooseMode, tvDontTunnel, noOfApps, tvOnlyTunnel, tvSelectApps, tvTunnelAll
            )
            setContentView(rootLayout)

            (binding?.listenerSetI as Nb?)?.let {
                (it.e as AppCompatTextView).text = getString(R.string.split_tunneling)
                // Each clickable gets its own SplitClickAction with a distinct integer: 0 for the
                // toolbar child b, and 1 to 4 for the four containers below.
                val action = SplitClickAction(this@BririRaSelectionActivity,0)
                (it.b as AppCompatImageView).setOnClick(action)
            }

            binding?.let {
                val action = SplitClickAction(this@BririRaSelectionActivity,1)
                (it.interstitialListeners as ConstraintLayout).setOnClick(action)

                val action2 = SplitClickAction(this@BririRaSelectionActivity,2)
                (it.rewardListeners as ConstraintLayout).setOnClick(action2)

                val action3 = SplitClickAction(this@BririRaSelectionActivity,3)
                (it.nativeListeners as ConstraintLayout).setOnClick(action3)


                val action4 = SplitClickAction(this@BririRaSelectionActivity,4)
                (it.appOpenListeners as ConstraintLayout).setOnClick(action4)

            }
            // Leaves onCreate so that the missing-view throw is skipped.
            return
        }
        // getResourceName gives the full resource name, which is more readable than the bare
        // integer id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * The holder is cleared after super.onDestroy and only if one was set in initSavedStateHandle.
     */
    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()

    }

    /**
     * Runs on every return to the screen, so selections changed elsewhere show up in the count and
     * the mode.
     */
    override fun onResume() {
        super.onResume()

        // toHashSet drops duplicate package names, so each package is subtracted once.
        selectedPackages = sessionRepository.getSplitApps().toHashSet()
        // Example: 120 installed packages and 15 selected gives 105. A null package manager or
        // package list gives 0.
        VpnApplication.appCount =
            packageManager?.getInstalledPackages(
                PackageManager.GET_PERMISSIONS
            )?.size?.minus(selectedPackages.size) ?: 0

        binding?.apply {

            (bannerListeners as TextView).text = getString(R.string.dont_tunnel_selected_apps)
            (owner as TextView).text = getString(R.string.tunnel_all_apps)
            (listenerSetM as TextView).text = getString(R.string.only_tunnel_selected_apps)
            (listenerSetJ as TextView).text = getString(R.string.choose_split_mode)
            (listenerSetN as TextView).text = getString(R.string.select_apps)

            // Waits synchronously for the stored preference so the branch below uses the current
            // value.
            val startPref = runBlocking {
                sessionRepository.getStartPrefs()
            }

            // Exact string match: any other value leaves the views as the layout defines them and
            // launches no job.
            if (startPref == "All App") {
                showAllApps()
            } else if (startPref == "Only Selected App"){
                showSelectedApps()
            } else if (startPref == "Not Tunnel App"){
                showNotTunnelApps()
            }

        }
    }

    /**
     * All-apps mode: hides the arrow image, disables the appOpenListeners container, greys the
     * count and label, and marks only listenerSetH as selected.
     */
    fun showAllApps() {
        binding?.apply {
            (langList as ImageView).visibility = View.GONE
            val noappselected =getString(R.string.apps_all_tunneled)
            (noOfApps as TextView).text = noappselected
            (appOpenListeners as ConstraintLayout).isEnabled = false
            (noOfApps as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.split_disabled_color))
            (listenerSetN as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.split_disabled_color))
            (listenerSetG as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetF as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetH as ImageView).setImageResource(R.drawable.ic_selected)

            // Launched in lifecycleScope, so the job is cancelled when the activity is destroyed;
            // a new job starts on each onResume that lands in this mode.
            lifecycleScope.launch(ioDispatcher) { LoadAllAppsJob(this@BririRaSelectionActivity).run() }

        }
    }

    /**
     * Shows the arrow, re-enables the container and marks only listenerSetG as selected. The count
     * text, e.g. "105 " plus the apps string, uses the appCount computed in onResume.
     */
    fun showSelectedApps() {
        binding?.apply {
            (langList as ImageView).visibility = View.VISIBLE
            (appOpenListeners as ConstraintLayout).isEnabled = true

            (noOfApps as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.split_count_color))
            (listenerSetN as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.app_subtitle_color))
            (noOfApps as TextView).text = VpnApplication.appCount.toString() + " " + getString(R.string.apps)
            (listenerSetH as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetF as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetG as ImageView).setImageResource(R.drawable.ic_selected)

            lifecycleScope.launch(ioDispatcher) { LoadOnlySelectedAppsJob(this@BririRaSelectionActivity).run() }

        }
    }

    /**
     * Same as showSelectedApps except that listenerSetF is the selected icon and
     * LoadNotTunnelAppsJob is launched.
     */
    fun showNotTunnelApps() {
        binding?.apply {
            (langList as ImageView).visibility = View.VISIBLE
            (appOpenListeners as ConstraintLayout).isEnabled = true

            (noOfApps as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.split_count_color))
            (listenerSetN as TextView).setTextColor(ColorUtils.getColor(this@BririRaSelectionActivity, R.color.app_subtitle_color))
            (noOfApps as TextView).text = VpnApplication.appCount.toString() + " " + getString(R.string.apps)
            (listenerSetH as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetG as ImageView).setImageResource(R.drawable.ic_unselected)
            (listenerSetF as ImageView).setImageResource(R.drawable.ic_selected)

            // Like the other jobs, it is started again on each resume in this mode and cancelled
            // with lifecycleScope.
            lifecycleScope.launch(ioDispatcher) { LoadNotTunnelAppsJob(this@BririRaSelectionActivity).run() }

        }
    }

}
