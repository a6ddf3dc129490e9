package com.app.superFastVpnLite.feature.introScreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.AdHolder
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.subscription.SubscriptionActivity
import constants.Constants.OPEN_FROM_INTRO
import databinding.HomeBinding
import dagger.hilt.android.AndroidEntryPoint
import intro.IntroAction
import intro.IntroViewModel
import intro.loadIntroAds
import intro.saveIntroSeen
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nativeads.NativeAdHelper
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import ui.hide
import ui.setOnClick
import ui.show
import app.view2.AppUtils

@AndroidEntryPoint
class IntroActivity : AppCompatActivity() {
    companion object {
        const val defaultFlag = 0
    }

    private val viewModel: IntroViewModel by viewModels()
    private var binding: HomeBinding? = null
    var isHandled = false
    var launchedJob: Job? = null

    @Inject
    lateinit var firebaseRemoteConfig: RemoteConfigManager

    @Inject
    lateinit var sessionRepository: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = HomeBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        AppUtils.applyLanguage(sessionRepository.getVersion())

        viewModel.state.observe(this) { intentEffect ->
            IntroAction(this, defaultFlag).invoke(intentEffect)
        }

        val indicator = binding?.pager
        val position = indicator?.currentItem ?: 0
        // The first page shows "get started". Without a binding or pager, the text falls back to
        // "next".
        if (binding != null && indicator != null && position == 0) {
            binding?.btnAction?.text = getString(R.string.get_started)
        } else {
            binding?.btnAction?.text = getString(R.string.next_default)
        }

        showNativeAd()

        binding?.apply {
            bottomBar.btnNext.setOnClickListener { navigateToNextScreen() }
            btnSkip.setOnClick{
                saveIntroSeen(this@IntroActivity)
                navigateToNextScreen()
            }
            btnAction.setOnClick{
                val pager = binding?.pager ?: return@setOnClick

                when {
                    // If next page exists → go next
                    pager.currentItem < pager.childCount - 1 -> {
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

    private fun showNativeAd() {
        binding?.run {
            // No ad when offline, when the remote flag is off, or for premium users. In those
            // cases the skip layout is never hidden here.
            if (!AppUtils.isNetworkConnected(this@IntroActivity) ||
                !firebaseRemoteConfig.remoteConfig.getBoolean("should_show_intro_native") ||
                sessionRepository.isPremiumUser()
            ) return

            // Without an adText view, the root is not shown and no ad is requested.
            val adLayout = adText ?: return

            root.show()
            AdHolder.loadCallback?.onAdReady()
            // Skip stays hidden until the ad loads or finishes. The isFinishing checks avoid
            // touching views once the activity is closing.
            bottomBar.skipLayout.hide()
            nativeAd.adContainer.removeAllViews()

            NativeAdHelper.loadNativeAdWithDefaults(
                this@IntroActivity,
                adLayout,
                isRussianRegion = firebaseRemoteConfig.isRussianRegion(),
                isPremiumUser = sessionRepository.isPremiumUser(),
                nativeAdLayout = nativeAd.adContainer,
                loadCallback = {
                    if (!isFinishing) bottomBar.skipLayout.show()
                },
                finishCallback = {
                    if (!isFinishing) {
                        nativeAd.adContainer.hide()
                        bottomBar.skipLayout.show()
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Cancel any earlier run first so that only one loadIntroAds job exists per resume.
        launchedJob?.cancel()
        launchedJob = null
        launchedJob = lifecycleScope.launch { loadIntroAds(this@IntroActivity) }
    }

    override fun onPause() {
        super.onPause()
        // Ad loading stops while the screen is paused and restarts in onResume.
        launchedJob?.cancel()
        launchedJob = null
    }

    open fun navigateToNextScreen() {

        // Step 1: Read the remote key
        val screen = firebaseRemoteConfig.remoteConfig.getBoolean("should_show_pro_screen_after_splash")

        // Step 2: Build intent
        val intent = if (screen) {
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

        // This lets the next screen know it was opened from the intro.
        intent.putExtra(OPEN_FROM_INTRO, true)
        lifecycleScope.launch(Dispatchers.IO) { saveIntroSeen(this@IntroActivity) }
        // Step 3: Start activity
        startActivity(intent)
        // Finishing removes the intro from the back stack.
        finish()
    }

    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        // Back does not return to a previous screen; it leaves the intro the same way Next does.
        // The super call is skipped on purpose.
        navigateToNextScreen()
    }
}
