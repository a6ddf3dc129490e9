/*
 * Shows a fixed list of fourteen languages next to the language saved in the session store, then
 * either applies the pick and opens the intro or home screen, or just closes when opened from
 * settings. onCreate sets up injection, binds the layout by hand and reads the intent flags. It
 * then builds the list on the IO dispatcher and requests a native ad on the main dispatcher. A
 * poll job started in onResume and cancelled in onPause, plus a network callback registered for
 * the activity's lifetime, run alongside; adLoading and adFailed are fields shared with the ad
 * callbacks.
 */
package com.app.superFastVpnLite.feature.language

import app.state.AppState
import app.binding.GoogleAdTextHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.activities.ActivityInjector
import actions.OnClickAction
import binding.LanguageBinding
import app.prefs.SessionStore
import app.subscription.ActionDispatcher
import app.subscription.BackPressCallback
import app.tagged.ClickHandler
import app.ui.hide
import app.ui.ViewExtensions.setOnClick
import app.ui.show
import app.view2.AppUtils
import app.nativeads.NativeAdHelper
import app.language.flow.LanguageSelectCallback
import app.support.MultiRoleWrapper
import app.ui3.CardHolder
import app.ui3.ComponentHolder
import models.LanguageItem
import connectivity.InternetConnectivityChecker
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import network.NetworkCallback
import bottombar.ItemClickListener
import app.ads.AdState
import app.language.flow.runLanguagePoll
import adapters.ServerListAdapter
import di.IoDispatcher
import di.MainDispatcher
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.google.android.gms.internal.ads.Nb
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class LanguageActivity :
    AppCompatActivity(), GeneratedComponentManagerHolder {

    /**
     * Stays null until inflateContentView runs; both companion functions return early while it is
     * null.
     */
    private var binding: LanguageBinding? = null
    /**
     * Assigned only in loadLanguages, so reading it before the first list build throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var languageAdapter: ServerListAdapter
    /**
     * Read from the "isFromSettings" extra; when true, finishWithLanguage closes this screen
     * without opening another one.
     */
    private var isFromSettings = false
    /**
     * Read from the AppState.INTENT_FLAG_KEY extra; chooses IntroActivity over HomeActivity after
     * a pick.
     */
    private var isFirstRun: Boolean = false
    /**
     * Remote config flags read here decide whether a native ad is requested and which size is
     * used.
     */
    @Inject
    lateinit var firebaseRemoteConfig: RemoteConfigManager
    @Inject
    lateinit var sessionRepository: SettingsRepository
    @IoDispatcher
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @MainDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    /**
     * Holds the poll coroutine from onResume; it is cancelled and cleared in onPause and before
     * each new launch, so at most one poll runs at a time.
     */
    private var navigationJob: Job? = null
    @JvmField
    var isResumed = false
    /**
     * Created in onCreate, registered at the end of onCreate and unregistered in onDestroy.
     */
    private var connectivityChecker: InternetConnectivityChecker? = null

    private var isFirstLoad = true
    var selectedLanguage = ""

    /** Set while a native ad request runs; the ad callbacks clear it. */
    @JvmField
    var adLoading = false

    /** Set when the native ad and its fallback failed, so a reconnect loads again. */
    @JvmField
    var adFailed = false

    /** The ad state that gates this screen's ad slots. */
    fun getAdConfig() = AdState

    /**
     * Returns the same AdState object as getAdConfig.
     */
    fun getAdManager() = AdState

    /**
     * Example: opened at first run without the settings flag, a pick applies the language, starts
     * IntroActivity and finishes. Opened from settings, the language is applied only when closeApp
     * is true; otherwise the screen just finishes.
     */
    fun finishWithLanguage(language: String, closeApp: Boolean) {
        // The list rebuild runs on the IO dispatcher separately from the navigation below, which
        // does not wait for it.
        lifecycleScope.launch(ioDispatcher) {
            loadLanguages(this@LanguageActivity)
        }
        if (!isFromSettings) {
            AppUtils.applyLanguage(language)

            val intent =
                if (isFirstRun) Intent(
                    this@LanguageActivity,
                    IntroActivity::class.java
                ) else Intent(
                    this@LanguageActivity,
                    HomeActivity::class.java
                )
            // The next screen always receives INTENT_FLAG_KEY as true, whichever screen it is.
            intent.putExtra(AppState.INTENT_FLAG_KEY, true)
            startActivity(intent)
            // Removing this screen from the back stack stops back navigation from returning to the
            // picker.
            finish()
        } else if (closeApp) {
            AppUtils.applyLanguage(language)
            finish()
        } else {
            finish()
        }

    }

    companion object {
        private const val defaultIndex = 0

        /**
         * Builds the item list and adapter on the calling dispatcher, then switches to the main
         * dispatcher only to attach them, because views must be touched on the main thread.
         * Returns null when the binding or its recycler view is missing.
         */
        suspend fun loadLanguages(activity: LanguageActivity): RecyclerView? {
            val binding = activity.binding ?: return null
            val rvLanguages = binding.recyclerView as RecyclerView? ?: return null
            // List order is display order; each item carries a display name, a flag drawable and a
            // language code.
            val languages = listOf(
                LanguageItem(
                    activity.getString(R.string.english),
                    R.drawable.ic_flag_english,
                    "en"
                ),
                LanguageItem(
                    activity.getString(R.string.german),
                    R.drawable.ic_flag_german,
                    "de"
                ),
                LanguageItem(activity.getString(R.string.hindi), R.drawable.ic_flag_hindi, "hi"),
                LanguageItem(
                    activity.getString(R.string.indonesian),
                    R.drawable.ic_flag_indonesian,
                    "in"
                ),
                LanguageItem(
                    activity.getString(R.string.italian),
                    R.drawable.ic_flag_italian,
                    "it"
                ),
                LanguageItem(
                    activity.getString(R.string.malay),
                    R.drawable.ic_flag_malay,
                    "ms"
                ),
                LanguageItem(
                    activity.getString(R.string.russian),
                    R.drawable.ic_flag_russian,
                    "ru"
                ),
                LanguageItem(
                    activity.getString(R.string.swedish),
                    R.drawable.ic_flag_swedish,
                    "sv"
                ),
                LanguageItem(
                    activity.getString(R.string.danish),
                    R.drawable.ic_flag_danish,
                    "da"
                ),
                LanguageItem(
                    activity.getString(R.string.dutch),
                    R.drawable.ic_flag_dutch,
                    "nl"
                ),
                LanguageItem(
                    activity.getString(R.string.turkish),
                    R.drawable.ic_flag_turkish,
                    "tr"
                ),
                LanguageItem(
                    activity.getString(R.string.korean),
                    R.drawable.ic_flag_korean,
                    "ko"
                ),
                LanguageItem(
                    activity.getString(R.string.portuguese),
                    R.drawable.ic_flag_portuguese,
                    "pt"
                ),
                LanguageItem(
                    activity.getString(R.string.french),
                    R.drawable.ic_flag_french,
                    "fr"
                ),
            )


            // The saved language comes from the store behind sessionRepository.source.c and is
            // passed to the adapter alongside the list.
            val selectedLanguage =
                (activity.sessionRepository.source.c as SessionStore).getLanguage()
            // Each call replaces the activity's adapter, so a repeated load builds a fresh adapter
            // rather than updating the old one.
            activity.languageAdapter =
                ServerListAdapter(
                    languages,
                    activity,
                    selectedLanguage,
                    LanguageSelectCallback(activity)
                )
            withContext(activity.mainDispatcher) {
            rvLanguages.layoutManager =
                LinearLayoutManager(activity)
            rvLanguages.adapter =
                activity.languageAdapter
            }
            // Returned so a caller can use the same view that now holds the adapter.
            return rvLanguages
        }

        /**
         * Requests no ad when the device is offline, the "should_show_language_screen_native" flag
         * is false, or the user is premium; otherwise picks the large or the normal ad path.
         */
        fun loadNativeAd(activity: LanguageActivity) {
            val binding = activity.binding ?: return

            // condition
            if (!AppUtils.isNetworkConnected(activity) ||
                !activity.firebaseRemoteConfig.remoteConfig.getBoolean("should_show_language_screen_native") ||
                activity.sessionRepository.isPremiumUser()
            ) {
                return
            }

            // Example: with this flag true, any held ad is destroyed, the bottom layout is hidden
            // and the large container is emptied before a "native large" request; with it false,
            // the normal request runs with none of those steps.
            val shouldLoadLargeNative =
                activity.firebaseRemoteConfig.remoteConfig.getBoolean("should_show_large_native")
            val largeNativeLayout = binding.largeNative as U1_2
            val nativeAdHolder = binding.nativeAd as GoogleAdTextHolder
            // action for large native ad
            if (shouldLoadLargeNative) {
                ((activity.binding?.nativeAd as GoogleAdTextHolder?)?.flAdPlaceHolder as FrameLayout?)?.show()
                // Destroying the previous AdState.currentNativeAd first keeps the old ad from
                // staying alive once the new request replaces it.
                val adResource = AdState.currentNativeAd
                adResource?.destroy()
                ((activity.binding?.bottomBar as ItemClickListener?)?.bottomLayout as ConstraintLayout?)?.hide()
                ((activity.binding?.largeNative as U1_2?)?.d as FrameLayout?)?.removeAllViews()

                // Both paths load into the same largeNativeLayout.d container. Only the large path
                // passes a key and a success override, and each path uses a different failure
                // handler.
                NativeAdHelper.loadNativeAdWithDefaults(
                    activity = activity,
                    helper = nativeAdHolder,
                    nativeAdKey = "native large",
                    isRussian = activity.firebaseRemoteConfig.isRussianRegion(),
                    isPremium = activity.sessionRepository.isPremiumUser(),
                    parentContainer = largeNativeLayout.d as FrameLayout,
                    onFail = ComponentHolder(binding, 11, activity),
                    onSuccessOverride = CardHolder(13, activity, binding, false)
                )
            }
            // action for normal native ad
            else
                NativeAdHelper.loadNativeAdWithDefaults(
                    activity = activity,
                    helper = nativeAdHolder,
                    isRussian = activity.firebaseRemoteConfig.isRussianRegion(),
                    isPremium = activity.sessionRepository.isPremiumUser(),
                    parentContainer = largeNativeLayout.d as FrameLayout,
                    onFail = MultiRoleWrapper(binding, 13, activity)
                )

        }
    }


    /**
     * Set during initInjection and cleared in releaseSavedStateHolder.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Calls super.onCreate first, so injection listeners run before the holder is read. Extras are
     * set only when the holder reports itself invalid, and only when the application is a
     * GeneratedComponentManager.
     */
    private fun initInjection(savedStateBundle: Bundle?) {
        super.onCreate(savedStateBundle)

        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Runs super.onDestroy before clearing the saved state holder.
     */
    private fun releaseSavedStateHolder() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Lazy, so a single ActivityComponentManager is created on first use and reused afterwards.
     */
    private val componentManager by lazy {
        ActivityComponentManager(this)
    }
    override fun componentManager(): ActivityComponentManager {
        return componentManager
    }

    /**
     * Wraps the default factory so view models can be built through the injection setup, with the
     * default factory as the fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Registered in the initializer so the listener is in place before onCreate makes the context
     * available.
     */
    init {
        addOnContextAvailableListener(
            ActivityInjector(
                this,
                11
            )
        )
    }


    /**
     * Delegates to the single component manager held above.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    @JvmField
    var injected = false

    // Inflates the screen layout, binds its required views and sets it as content.
    private fun inflateContentView() {
        // Inflated without a parent; the root is attached later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // id always holds the last ID looked up, so when the chain falls through the exception
        // names the first missing view. For example, a missing toolbar leaves id at
        // R.id.include_toolbar.
        var id = R.id.barrier
        if (ViewBindings.findChildViewById<Barrier>(view, id) != null) {
            id = R.id.container_large_native
            val largeNativeView = ViewBindings.findChildViewById<View>(view, id)
            if (largeNativeView != null) {
                val largeNative = U1_2.i(largeNativeView)
                id = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.include_toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                    if (toolbarView != null) {
                        val toolbar = Nb.m(toolbarView)
                        id = R.id.language_native_ad_layout
                        val nativeAdView = ViewBindings.findChildViewById<View>(view, id)
                        if (nativeAdView != null) {
                            val nativeAd = GoogleAdTextHolder.bind(nativeAdView)
                            id = R.id.language_recycler_view
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (recyclerView != null) {
                                id = R.id.select_language_layout
                                val bottomBarView = ViewBindings.findChildViewById<View>(view, id)
                                if (bottomBarView != null) {
                                    val bottomBar = ItemClickListener.bind(bottomBarView)
                                    // The layout root must be a ConstraintLayout or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = LanguageBinding(
                                        root,
                                        largeNative,
                                        toolbar,
                                        nativeAd,
                                        recyclerView,
                                        bottomBar
                                    )
                                    // Only the path where every required view was found reaches
                                    // setContentView.
                                    setContentView(root)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Order matters: injection and super.onCreate come first, then binding. Every later step reads
     * the binding or the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)
        inflateContentView()
        // Missing extras default to false, so a plain launch counts as neither first run nor from
        // settings.
        isFirstRun = intent.getBooleanExtra(AppState.INTENT_FLAG_KEY, false)
        connectivityChecker = InternetConnectivityChecker(this)
        // Tied to this activity as lifecycle owner, so the back callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
        isFromSettings = intent?.getBooleanExtra("isFromSettings", false) ?: false
        // The list loads on the IO dispatcher while the rest of onCreate continues, so the toolbar
        // and ad setup below do not wait for it.
        lifecycleScope.launch(ioDispatcher) {
            loadLanguages(this@LanguageActivity)
        }
        AppUtils.logFirebaseEvent(this, "language_screen")
        (binding?.toolbar as Nb?)?.apply {
            // The toolbar title is set and its button c is made visible; the logo click is wired
            // only when the logo view is present.
            val title = getString(R.string.language_activity_select_language_title)
            (e as AppCompatTextView).text = title
            val btnGenericAnim = c as AppCompatImageButton
            btnGenericAnim.show()

            ((binding?.toolbar as Nb?)?.b as AppCompatImageView?)?.let { logo ->
                setOnClick(
                    ActionDispatcher(
                        this@LanguageActivity,
                        7
                    ),
                    logo
                )
            }
        }
        // Launched after the binding exists, since loadNativeAd returns at once on a null binding.
        lifecycleScope.launch(mainDispatcher) {
            loadNativeAd(this@LanguageActivity)
        }
        binding?.apply {
            ((bottomBar as ItemClickListener).continueButton as MaterialButton).setOnClickListener(
                OnClickAction(
                    this@LanguageActivity,
                    13
                )
            )
            // Captured once here, so the button handler keeps this value even if the default
            // locale changes later.
            val currentLanguage = Locale.getDefault().language
            val btnGenericAnim = (toolbar as Nb).c as AppCompatImageButton
            setOnClick(
                { view ->
                ClickHandler(
                    this@LanguageActivity,
                    9,
                    currentLanguage
                ).invoke(view) },
                btnGenericAnim
            )
        }
        // Registered last, after the binding and ad request are set up.
        connectivityChecker?.registerCallback(NetworkCallback(this@LanguageActivity, 16))
    }

    override fun onDestroy() {
        // Runs super.onDestroy and clears the holder before the network callback is unregistered.
        releaseSavedStateHolder()
        connectivityChecker?.unregisterCallback()
    }

    override fun onPause() {
        super.onPause()
        // Stops the poll while the screen is not in the foreground; onResume starts a new one.
        navigationJob?.cancel()
        navigationJob = null
    }

    override fun onResume() {
        super.onResume()

        // Cancel previous job if any
        navigationJob?.cancel()
        navigationJob = null

        // Runs on lifecycleScope's default main dispatcher and passes the coroutine scope, so
        // runLanguagePoll's work belongs to this job and stops when it is cancelled.
        navigationJob = lifecycleScope.launch {
            runLanguagePoll(this@LanguageActivity, this)
        }
    }

}
