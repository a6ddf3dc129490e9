/*
 * Starts interstitial loads either through the Yandex Mobile Ads loader or through Google's
 * InterstitialAd.load, picked per call by useYandex. loadInterstitial makes the first request.
 * reloadInterstitial and preReloadInterstitialAdsDisconnect wait for a permission flag stored in
 * the AD_LOG_PREFS shared preferences, and each path that goes ahead writes that flag back to
 * false before loading, so one stored true allows one reload. All paths share AdState: the
 * interstitialAd, connectInterstitialAd and disconnectAd slots block a load while an ad is held,
 * and interstitialLoader keeps the last Yandex loader built. The launch helpers post the reload
 * entry points to the main thread, and startInterstitialTimer schedules a delayed task.
 */
package app.ads.interstitial

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.app.superFastVpnLite.R
import app.ads.AdCallback
import app.ads.AdListHolder
import app.ads.AdPreferences
import app.ads.AdState
import app.ads.AppLogger
import app.ads.DisconnectListener
import app.ads.ReloadLoadListener
import app.servers2.DelayedTask
import app.support.MultiRoleWrapper
import app.ui3.StringUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry points for interstitial loading. Every load path first checks a global slot in AdState and
 * does nothing while that slot is filled. useYandex chooses between the Yandex
 * InterstitialAdLoader and AdLoader.load.
 */
object InterstitialAdManager {

    /**
     * Returns at once while AdState.isEnabled is false, a check the reload entry points below do
     * not make. It needs no stored permission. Instead it writes false to the reload flag both in
     * memory and in preferences, so a later reloadInterstitial call may not build a new loader or
     * start an AdMob load until true is stored again.
     */
    fun loadInterstitial(
        mContext: Context,
        interstitialAdId: String?,
        callback: AdCallback?,
        useYandex: Boolean
    ) {
        if (!AdState.isEnabled) return

        if (useYandex) {
            if (AdState.interstitialAd == null) {
                AdState.canReload = false
                AdPreferences.saveReloadFlag(mContext, false)
                // A fresh loader is built on each Yandex load and replaces any earlier one in
                // AdState.interstitialLoader, which the reload paths may reuse later; the caller's
                // callback goes into the MultiRoleWrapper listener.
                AdState.interstitialLoader = InterstitialAdLoader(mContext).apply {
                    setAdLoadListener(
                        MultiRoleWrapper(
                            mContext,
                            12,
                            callback
                        )
                    )
                }
                val adRequestConfiguration =
                    AdRequestConfiguration.Builder(interstitialAdId).build()
                AdState.interstitialLoader?.loadAd(adRequestConfiguration)
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNull))
            }
        } else {
            // This path is guarded by connectInterstitialAd, not interstitialAd.
            if (AdState.connectInterstitialAd == null) {
                AdState.canReload = false
                AdPreferences.saveReloadFlag(mContext, false)
                // The caller's callback is handed to InterstitialPreloadCallback, which receives
                // the result of this load.
                InterstitialAd.load(
                    mContext,
                    interstitialAdId,
                    AdRequest.Builder().build(),
                    InterstitialPreloadCallback(mContext, callback, 1),
                )
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNullInDisconnect))
            }
        }
    }


    /**
     * Reload after the held ad is gone. Permission comes from the can_reloaded_admob preference.
     * When it is granted, the flag is cleared before the request goes out, so the same grant
     * cannot start two loads.
     */
    fun reloadInterstitial(
        mContext: Context,
        interstitialAdId: String?,
        useYandex: Boolean
    ) {
        Log.d(
            "adsLogcat",
            "preReLoadInterstitialAds and is user from Russia $useYandex"
        )
        if (useYandex) {
            if (AdState.interstitialAd == null) {
                AppLogger.log(mContext.getString(R.string.adReloadPermission) + AdState.canReload)

                // The stored flag wins over the in-memory value. A missing key counts as false.
                AdState.canReload = mContext.getSharedPreferences("AD_LOG_PREFS", Context.MODE_PRIVATE)
                    .getBoolean("can_reloaded_admob", false)

                if (AdState.canReload) {
                    AdState.canReload = false
                    AdPreferences.saveReloadFlag(mContext, false)
                    AdState.interstitialLoader = InterstitialAdLoader(mContext).apply {
                        setAdLoadListener(ReloadLoadListener(mContext, false))
                    }
                } else {
                    StringUtils.logMessage(
                        "PreReloaded ", mContext.getString(R.string.reloadFalseMsg)
                    )
                }
                // loadAd runs whether or not permission was granted. When it was denied, the
                // request goes through whatever loader AdState.interstitialLoader already holds,
                // with that loader's earlier listener, and nothing happens if none is stored.
                // Example: after loadInterstitial has built a loader with MultiRoleWrapper, a
                // denied reload requests again through that same loader.
                val adRequestConfiguration =
                    AdRequestConfiguration.Builder(interstitialAdId).build()
                AdState.interstitialLoader?.loadAd(adRequestConfiguration)
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNull))
            }
        } else {
            if (AdState.connectInterstitialAd == null) {
                AppLogger.log(mContext.getString(R.string.adMobReloadPermission) + AdState.canReload)

                AdState.canReload = mContext.getSharedPreferences("AD_LOG_PREFS", Context.MODE_PRIVATE)
                    .getBoolean("can_reloaded_admob", false)

                if (AdState.canReload) {
                    AdState.canReload = false
                    AdPreferences.saveReloadFlag(mContext, false)
                    // The id is passed as connectInterstitialAdId, with interstitialAdId set to
                    // null, so InterstitialReloadCallback receives it under the connect name.
                    InterstitialAd.load(
                        mContext,
                        interstitialAdId,
                        AdRequest.Builder().build(),
                        InterstitialReloadCallback(
                            context = mContext,
                            interstitialAdId = null,
                            useYandex = useYandex,
                            connectInterstitialAdId = interstitialAdId
                        ),
                    )
                } else {
                    // In this AdMob branch a denied permission only logs and no request is made,
                    // unlike the Yandex branch above.
                    StringUtils.logMessage(
                        "PreReloaded ", mContext.getString(R.string.adReloadNotAllowedMessage)
                    )
                }
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNullInDisconnect))
            }
        }
    }

    /**
     * Uses the same gating as reloadInterstitial but with its own key,
     * can_reloaded_admob_disconnected, which is cleared through saveDisconnectReloadFlag.
     * AdState.canReload is only read here for the log text and is never changed.
     */
    fun preReloadInterstitialAdsDisconnect(
        mContext: Context,
        interstitialAdId: String?,
        useYandex: Boolean,
        connectInterstitialAdId: String?
    ) {
        Log.d(
            "adsLogcat",
            "preReLoadInterstitialAdsDisconnect: and is user from Russia $useYandex"
        )
        if (useYandex) {
            if (AdState.interstitialAd == null) {
                AppLogger.log(mContext.getString(R.string.adReloadPermission) + AdState.canReload + "|| Disconnect")

                if (mContext.getSharedPreferences("AD_LOG_PREFS", Context.MODE_PRIVATE)
                        .getBoolean("can_reloaded_admob_disconnected", false)
                ) {
                    AdPreferences.saveDisconnectReloadFlag(mContext, false)
                    AdState.interstitialLoader = InterstitialAdLoader(mContext).apply {
                        setAdLoadListener(DisconnectListener(mContext))
                    }
                } else {
                    AppLogger.log("PreReloaded " + mContext.getString(R.string.reloadFalseMsg) + "|| Disconnect")
                }
                val adRequestConfiguration =
                    AdRequestConfiguration.Builder(interstitialAdId).build()
                // As in reloadInterstitial, this request goes out even without permission. It then
                // uses the stored loader, which may still carry a ReloadLoadListener or
                // MultiRoleWrapper set by another path.
                AdState.interstitialLoader?.loadAd(adRequestConfiguration)
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNull) + "|| Disconnect")
            }
        } else {
            // This path checks disconnectAd, the slot DisconnectShowCallback clears, rather than
            // connectInterstitialAd.
            if (AdState.disconnectAd == null) {
                AppLogger.log(mContext.getString(R.string.adMobReloadPermission) + AdState.canReload + "|| Disconnect")

                if (mContext.getSharedPreferences("AD_LOG_PREFS", Context.MODE_PRIVATE)
                        .getBoolean("can_reloaded_admob_disconnected", false)
                ) {
                    AdPreferences.saveDisconnectReloadFlag(mContext, false)
                    // The load uses interstitialAdId, while connectInterstitialAdId is only handed
                    // on to InterstitialDisconnectCallback.
                    InterstitialAd.load(
                        mContext,
                        interstitialAdId,
                        AdRequest.Builder().build(),
                        InterstitialDisconnectCallback(
                            context = mContext,
                            connectInterstitialAdId = connectInterstitialAdId,
                            useYandex = useYandex
                        ),
                    )
                } else {
                    AppLogger.log("PreReloaded " + mContext.getString(R.string.adReloadNotAllowedMessage) + "|| Disconnect")
                }
            } else {
                AppLogger.log(mContext.getString(R.string.interstitialAdAlreadyIsNotNullInDisconnect) + "|| Disconnect")
            }
        }
    }


    /**
     * Schedules DelayedTask(3) on the main looper after AdState.timerDelay milliseconds. The entry
     * added to AdListHolder.items always shows false, because the flag is set just before it. The
     * Runnable is not kept, so it cannot be removed from the Handler, and each call queues another
     * task.
     */
    fun startInterstitialTimer() {
        AdState.isTimerRunning = false
        AdListHolder.items.add("On Interstitial Time Start  ${AdState.isTimerRunning}")
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedTask(3),
            AdState.timerDelay
        )
    }


    fun launchPreReload(
        mContext: Context,
        interstitialAdId: String,
        useYandex: Boolean
    ) {
        // The new scope is tied to no lifecycle and is not kept, so the job cannot be cancelled.
        // reloadInterstitial does not suspend, so the coroutine only dispatches that call onto the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            reloadInterstitial(
                mContext = mContext,
                interstitialAdId = interstitialAdId,
                useYandex = useYandex
            )
        }
    }

    fun launchPreReloadDisconnect(
        mContext: Context,
        interstitialAdId: String,
        useYandex: Boolean,
        connectInterstitialAdId: String
    ) {
        // Dispatches the disconnect reload onto the main thread in the same way.
        CoroutineScope(Dispatchers.Main).launch {
            preReloadInterstitialAdsDisconnect(
                mContext = mContext,
                interstitialAdId = interstitialAdId,
                useYandex = useYandex,
                connectInterstitialAdId = connectInterstitialAdId,
            )
        }
    }


}
