/*
 * Shows a rewarded ad that earns extra session time, falling back to a plain connect when no ad
 * arrives. If any of three ad slots already holds an ad, a blocking dialog stays up for 1.5 s and
 * then showRewardedAd runs. Otherwise the code shows a loading dialog, starts at most one load
 * (which path depends on usePrimaryRewardedAd and premium status), waits a fixed 6 s, and checks
 * the slots a single time. The load callbacks fill the slots on their own, so an ad that arrives
 * after the wait is not shown by this call.
 */
package app.home.actions

import app.ads.AdState
import app.ads.callbacks.RewardedAdCallback
import app.ads.callbacks.RewardedAdCallbackWithPromo
import app.ads.listeners.ConfigAdRequest
import app.config.RequestConfig
import app.connection.dialog.ConnectDialogFragment
import app.nativeads.NativeAdHelper
import app.premium.BlockingDialogFragment
import app.ui3.CardHolder
import app.ui3.ComponentHolder
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import kotlinx.coroutines.delay

/**
 * Top-level suspend helper for RewardedAdLoadCoroutine, invoked from inside a coroutine
 * launched via `lifecycleScope.launch { ... }`.
 */
internal suspend fun RewardedAdLoadCoroutine(host: HomeActivity) {

    // Returns before touching fragments once the activity is finishing or destroyed or its state
    // is saved. Committing a fragment transaction after state is saved throws
    // IllegalStateException.
    if (host.supportFragmentManager.isDestroyed || host.isFinishing || host.isDestroyed || host.supportFragmentManager.isStateSaved) return

    when {
        AdState.yandexRewardedAd != null || AdState.googleRewardedAdCached != null || AdState.googleRewardedAd != null -> {
            NativeAdHelper.showDialogFragment(
                host,
                "open_ad_loading_dialog_tag",
                BlockingDialogFragment()
            )
            // The blocking dialog stays up for 1.5 s even though the ad is already loaded.
            delay(1500)
            NativeAdHelper.dismissFragmentByTagInHost(host, "open_ad_loading_dialog_tag")
            HomeActivity.showRewardedAd(host)
        }
        else -> {
            // Marks a rewarded flow as pending while loading, after the click handler cleared it.
            // The click branches check this flag to refuse repeat clicks.
            host.rewardedPending = true
            val loadingTitle = host.getString(com.yandex.mobile.ads.R.string.yandex_ads_loading)
            val loadingMessage = host.getString(R.string.please_wait_a_moment)
            NativeAdHelper.addFragmentIfAbsent(host,
                "open_rewarded_is_loading_dialog_tag",
                ConnectDialogFragment(
                    "REWARDED_LOADING_DIALOG",
                    loadingTitle,
                    loadingMessage,
                    false,
                    null
                )
            )

            // The primary ad uses HomeDialogCallback, and the secondary one uses HomeActivityAdListener.
            // Both paths wait the same fixed time below.
            if (host.usePrimaryRewardedAd) {
                // The unit id depends only on isPremiumUser, and the same string is used for both
                // the Google request and the Yandex configuration below.
                val googleRewardedAdId =if (!host.remoteConfig.isPremiumUser()) "ca-app-pub-0000000000000000/0000000001" else "R-M-0000000-1"
                val cb = HomeDialogCallback(
                    host,
                    0
                )
                val googleAdRemoved = host.remoteConfig.isPremiumUser()
                // For the primary ad with useGoogleRewarded false, nothing is requested. The wait and
                // fallback connect still happen.
                if (AdState.useGoogleRewarded) {
                    // A premium user gets no Google request. In that case the Yandex loader is
                    // started when its slot is empty.
                    if (!googleAdRemoved) {
                        // A Google request is made only when the cached Google slot is empty.
                        // Otherwise a message reports that a preloaded ad exists.
                        if (AdState.googleRewardedAdCached == null) {
                            val request = RequestConfig(29)
                            RewardedAd.load(
                                host, googleRewardedAdId, ConfigAdRequest(request),
                                RewardedAdCallback(host, cb)
                            )
                        } else {

                            StringUtils.showMessage(
                                "Preloaded Reward Ad",
                                host.getString(R.string.preloaded_google_reward_ad)
                            )
                        }
                    } else {

                        if (AdState.yandexRewardedAd == null) {
                            val loader = RewardedAdLoader(host)
                            loader.setAdLoadListener(
                                ComponentHolder(
                                    host,
                                    13,
                                    cb
                                )
                            )
                            // The loader is kept in AdState.rewardedLoader, so a reference to it
                            // is held while the load is in flight.
                            AdState.rewardedLoader = loader
                            val configuration = AdRequestConfiguration.Builder(googleRewardedAdId).build()
                            AdState.rewardedLoader?.loadAd(configuration)
                        }

                    }
                }
            } else {
                val googleRewardedAdId =if (!host.remoteConfig.isPremiumUser()) "ca-app-pub-0000000000000000/0000000002" else "R-M-0000000-1"
                val cb = HomeActivityAdListener(host, 1)
                val adRemoved = host.remoteConfig.isPremiumUser()
                if (!adRemoved) {
                    if (AdState.googleRewardedAd == null) {
                        // The flag is cleared before the request, so repeat calls make no further
                        // request until it is set again. Without the flag, only the message is
                        // shown.
                        if (AdState.rewardedReloadNeeded) {
                            AdState.rewardedReloadNeeded = false
                            val request = RequestConfig(29)
                            RewardedInterstitialAd.load(
                                host, googleRewardedAdId,
                                ConfigAdRequest(
                                    request
                                ), RewardedAdCallbackWithPromo(
                                    host, cb,
                                )
                            )
                        } else {
                            StringUtils.showMessage(
                                "Preloaded Reward Ad",
                                host.getString(R.string.preloaded_yandex_reward_ad)
                            )
                        }
                    } else {
                        // A filled googleRewardedAd slot means no request is made.
                        StringUtils.showMessage(
                            "Preloaded Reward Ad",
                            host.getString(R.string.preloaded_google_reward_ad_not_configured)
                        )
                    }
                } else {
                    if (AdState.yandexRewardedAd == null) {
                        if (AdState.rewardedReloadNeeded) {
                            AdState.rewardedReloadNeeded = false
                            val loader = RewardedAdLoader(host)
                            loader.setAdLoadListener(
                                CardHolder(
                                    15,
                                    host,
                                    cb,
                                    false
                                )
                            )
                            AdState.rewardedLoader = loader
                            val configuration = AdRequestConfiguration.Builder(googleRewardedAdId).build()
                            AdState.rewardedLoader?.loadAd(configuration)
                        } else {
                            StringUtils.showMessage(
                                "Preloaded Reward Ad",
                                host.getString(R.string.preloaded_yandex_reward_ad)
                            )
                        }
                    } else {
                        StringUtils.showMessage(
                            "Preloaded Reward Ad",
                            host.getString(R.string.preloaded_google_reward_ad)
                        )
                    }
                }
            }
            // The wait is fixed at 6 s; a load that completes sooner does not shorten it.
            delay(6000)

            NativeAdHelper.dismissFragmentByTagInHost(host, "open_rewarded_is_loading_dialog_tag")
            if (AdState.yandexRewardedAd != null || AdState.googleRewardedAdCached != null || AdState.googleRewardedAd != null) {
                HomeActivity.showRewardedAd(host)
            } else {
                // With no ad after the wait, the connection goes ahead with firstTimeConnecting
                // set to true, unlike the click handler's false.
                host.connectVpn(firstTimeConnecting = true)
            }
        }
    }
}
