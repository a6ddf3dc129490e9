/*
 * Waits, then decides on the main thread whether a rewarded ad must be loaded and, if so, loads it
 * from AdMob or Yandex into AdState. Both networks share one rewardedLoadTime, which a successful
 * load sets and the freshness test reads. A failed load clears that network's slot but leaves the
 * time unchanged.
 */
package app.rewarded

import android.app.Activity
import app.ads.AdState
import app.ads.AppLogger
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Preloads the rewarded ad that later screens show.
 */
object IncentivizedAdOrchestrator {

    /**
     * After delayMillis, loads a rewarded ad into AdState (AdMob when useAdMob is set, Yandex
     * otherwise) on the main thread. An ad already held and younger than maxAgeMillis is kept.
     */
    suspend fun preload(activity: Activity, delayMillis: Long, useAdMob: Boolean, maxAgeMillis: Long) {
        // delay can be cancelled, so cancelling the calling coroutine during the wait skips the
        // load entirely.
        delay(delayMillis)
        // The freshness check, the SDK load calls and the AdState writes all happen on the main
        // thread.
        withContext(Dispatchers.Main) {
            // Age is the current time minus the last load time. For example, with maxAgeMillis 60
            // 000, an ad loaded 50 000 ms ago is fresh and one loaded 70 000 ms ago is not. A
            // maxAgeMillis of 0 or less never counts as fresh.
            val fresh = Date().time - AdState.rewardedLoadTime < maxAgeMillis
            if (useAdMob) {
                // A fresh AdMob ad is kept. A stale ad or an empty slot starts a new load, which
                // replaces the slot on success and empties it on failure.
                if (AdState.rewardedAd != null && fresh) return@withContext
                RewardedAd.load(activity, "YOUR_ADMOB_REWARDED_ID", AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        AdState.rewardedAd = rewardedAd
                        AdState.rewardedLoadTime = Date().time
                        AppLogger.log("Preloaded Reward Ad loaded")
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AdState.rewardedAd = null
                        AppLogger.log("Preloaded Reward Ad failed to load\n$loadAdError")
                    }
                })
            } else {
                // The same rule applies to the Yandex slot, but the age comes from the shared load
                // time, so a recent AdMob load also makes a held Yandex ad count as fresh.
                if (AdState.yandexRewardedAd != null && fresh) return@withContext
                // A new loader is created on every call, and only the listener set on it receives
                // that load's result.
                val loader = RewardedAdLoader(activity)
                loader.setAdLoadListener(object : RewardedAdLoadListener {
                    override fun onAdLoaded(rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd) {
                        AdState.yandexRewardedAd = rewardedAd
                        AdState.rewardedLoadTime = Date().time
                        AppLogger.log("Preloaded Reward Ad loaded")
                    }

                    override fun onAdFailedToLoad(error: AdRequestError) {
                        AdState.yandexRewardedAd = null
                        AppLogger.log("Preloaded Reward Ad failed to load\n$error")
                    }
                })
                loader.loadAd(AdRequestConfiguration.Builder("YOUR_YANDEX_REWARDED_ID").build())
            }
        }
    }
}
