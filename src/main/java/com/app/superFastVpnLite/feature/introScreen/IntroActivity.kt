/*
 * Runs the onboarding screen: a pager of intro pages with an action button that steps through
 * them, a skip button, and an optional native ad, then routes on to the subscription or home
 * screen. Injection happens inside super.onCreate, so the injected config and settings are usable
 * for the rest of onCreate. Pages come from the view model and are handed to IntroAction. Each
 * forward route goes through navigateToNextScreen, which marks the intro as seen, starts the next
 * activity and finishes this one. An intro-ad coroutine runs only between onResume and onPause.
 */
package com.app.superFastVpnLite.feature.introScreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import android.widget.FrameLayout
import app.activities.ActivityInjector
import app.ads.AdState
import app.onboarding.OnboardingState
import app.onboarding.pages.OnboardingItem
import app.support.MultiRoleWrapper
import app.ui3.ComponentHolder
import base.BaseActivity
import intro.OnboardingAdapter
import androidx.lifecycle.lifecycleScope
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import app.state.AppState.OPEN_FROM_INTRO
import databinding.HomeBinding
import dagger.hilt.android.AndroidEntryPoint
import intro.IntroAction
import intro.loadIntroAds
import intro.saveIntroSeen
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nativeads.NativeAdHelper
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import app.ui.hide
import app.ui.setOnClick
import app.ui.show
import app.view2.AppUtils

@AndroidEntryPoint
class IntroActivity : BaseActivity() {
    companion object {
        /**
         * Passed to IntroAction with every pages value the view model emits.
         */
        const val defaultFlag = 0
    }

    private val viewModel: OnboardingState by viewModels()
    private var binding: HomeBinding? = null
    var isHandled = false

    /** Set while the native ad loads; the ad callbacks clear it. */
    @JvmField
    var adLoading = false
    /**
     * Holds the loadIntroAds coroutine from onResume; onPause and each new onResume cancel it
     * first, so at most one run is active.
     */
    var launchedJob: Job? = null

    @Inject
    lateinit var firebaseRemoteConfig: RemoteConfigManager

    @Inject
    lateinit var sessionRepository: SettingsRepository

    init {
        // Injection runs when the context becomes available during super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    /** The ad state that gates the intro's ad slots. */
    fun getAdConfig() = AdState

    /** Shows the onboarding pages in the pager. */
    fun showPages(pages: List<OnboardingItem>) {
        binding?.pager?.adapter = OnboardingAdapter(pages)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = HomeBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // sessionRepository is already injected here because the context listener fired inside
        // super.onCreate.
        AppUtils.applyLanguage(sessionRepository.getLanguageCode())

        viewModel.pages.observe(this) { intentEffect ->
            IntroAction(this, defaultFlag).invoke(intentEffect)
        }

        val indicator = binding?.pager
        val position = indicator?.currentItem ?: 0
        // A fresh pager sits at index 0, so the button starts as get_started; with a null binding
        // the safe calls in either branch set nothing.
        if (binding != null && indicator != null && position == 0) {
            binding?.btnAction?.text = getString(R.string.get_started)
        } else {
            binding?.btnAction?.text = getString(R.string.next_default)
        }

        showNativeAd()

        binding?.apply {
            // Unlike skip, this does not call saveIntroSeen itself, but navigateToNextScreen saves
            // it anyway.
            bottomBar.btnNext.setOnClickListener { navigateToNextScreen() }
            btnSkip.setOnClick{
                saveIntroSeen(this@IntroActivity)
                navigateToNextScreen()
            }
            btnAction.setOnClick{
                val pager = binding?.pager ?: return@setOnClick

                when {
                    // If next page exists → go next
                    pager.currentItem < (pager.adapter?.itemCount ?: 0) - 1 -> {
                        btnAction.text = getString(R.string.next_default)
                        pager.currentItem = pager.currentItem + 1
                    }
                    // If it's intro 1 (index 0) and next click → change text
                    pager.currentItem == 0 -> {
                        btnAction.text = getString(R.string.next_default)
                        pager.currentItem = pager.currentItem + 1
                    }
                    // Otherwise → finish intro
                    else -> {
                        saveIntroSeen(this@IntroActivity)
                        navigateToNextScreen()
                    }
                }
            }

        }
    }

    fun showNativeAd() {
        binding?.run {
            // No ad is loaded when offline, when the remote flag is off, or for premium users; a
            // null adText also stops it.
            if (!AppUtils.isNetworkConnected(this@IntroActivity) ||
                !firebaseRemoteConfig.remoteConfig.getBoolean("should_show_intro_native") ||
                sessionRepository.isPremiumUser()
            ) return

            val adLayout = adText ?: return

            root.show()
            // Destroys any earlier native ad before a new one is requested.
            AdState.currentNativeAd?.destroy()
            adLoading = true
            // The skip row stays hidden while the container is cleared and the load call runs,
            // then reappears unless the activity is finishing.
            bottomBar.skipLayout.hide()
            (nativeAd.d as FrameLayout).removeAllViews()

            NativeAdHelper.loadNativeAdWithDefaults(
                this@IntroActivity,
                adLayout,
                isRussian = firebaseRemoteConfig.isRussianRegion(),
                isPremium = sessionRepository.isPremiumUser(),
                parentContainer = nativeAd.d as FrameLayout,
                onFail = ComponentHolder(this@IntroActivity, 10, this),
                onSuccessOverride = MultiRoleWrapper(this, 11, this@IntroActivity)
            )
            if (!isFinishing) bottomBar.skipLayout.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cancel before relaunching so a resume after an earlier resume never leaves two loaders
        // running.
        launchedJob?.cancel()
        launchedJob = null
        launchedJob = lifecycleScope.launch { loadIntroAds(this@IntroActivity) }
    }

    override fun onPause() {
        super.onPause()
        launchedJob?.cancel()
        launchedJob = null
    }

    open fun navigateToNextScreen() {

        // Read the remote key
        val showProScreen = firebaseRemoteConfig.remoteConfig.getBoolean("should_show_pro_screen_after_splash")

        // Build intent
        val intent = if (showProScreen) {
            // Both branches build the same SubscriptionActivity intent, so the subscription view
            // value does not change the target.
            when (firebaseRemoteConfig.getSubscriptionView()) {
                "PRO_SCREEN_DEFAULT" -> {
                    Intent(this, SubscriptionActivity::class.java)
                }

                else -> {
                    Intent(this, SubscriptionActivity::class.java)
                }
            }
        } else {
            Intent(this, HomeActivity::class.java)
        }

        intent.putExtra(OPEN_FROM_INTRO, true)
        // Runs on the IO dispatcher without being awaited, so startActivity and finish go ahead at
        // once.
        lifecycleScope.launch(Dispatchers.IO) { saveIntroSeen(this@IntroActivity) }
        // Start activity
        startActivity(intent)
        finish()
    }

    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        navigateToNextScreen()
    }
}
