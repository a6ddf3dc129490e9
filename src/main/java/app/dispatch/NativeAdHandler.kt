package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ad
import com.google.android.gms.internal.ads.vb
import com.yandex.mobile.ads.impl.p32
import com.yandex.mobile.ads.impl.vz
import app.adload.NativeAdLoadListener
import app.adviews.GoogleAdViewCompactHolder
import app.exec.InlineExecutor
import app.mapping.ResultMapper
import app.nativead.NativeAdBinder
import app.remoteconfig.ConfigSnapshot
import app.remoteconfig.FirebaseConfigValue
import app.state.AdState
import app.tasks.FirebaseTask
import app.tasks.PendingTask
import app.tasks.SuccessStep
import app.tasks.TaskContinuation

/**
 * Callback shared by several call sites; which objects [owner] and [container] hold depends on the constructor used.
 */
class NativeAdHandler : vz.g_2.a_2, NativeAdLoadListener, TaskContinuation, SuccessStep {

    /**
     * Roles depend on the method called: vz and vz.c_2 for a, FirebaseConfigValue and
     * ConfigSnapshot for onSuccess, Context and Intent for continueAfter, Activity and FrameLayout
     * for onNativeAdLoaded.
     */
    val owner: Any
    val container: Any
    val compact: Boolean

    constructor(owner: Activity, container: FrameLayout) {
        this.owner = owner
        this.container = container
        this.compact = false
    }

    constructor(owner: FirebaseConfigValue, container: ConfigSnapshot) {
        this.owner = owner
        this.container = container
        this.compact = true
    }

    constructor(owner: Any, container: Any, compact: Boolean) {
        this.owner = owner
        this.container = container
        this.compact = compact
    }

    override fun a(
        requestAdSize: Int,
        adRenderingStrategy: p32,
        testDeviceIds: IntArray
    ): List<*>? {
        val adSize = container as vz.c_2
        return vz.f(owner as vz, adSize, compact, requestAdSize, adRenderingStrategy, testDeviceIds)
    }

    override fun onSuccess(skipInternal: Void?): FirebaseTask<*>? {
        val mBroadcastInternal = owner as FirebaseConfigValue
        val mBroadcastFacade = container as ConfigSnapshot
        // Only when compact is the new task cached in the owner's cachedTask, under the owner's
        // lock; a fresh task is returned either way.
        if (compact) {
            synchronized(mBroadcastInternal) {
                mBroadcastInternal.cachedTask = AdState.taskOf(mBroadcastFacade)
            }
        }
        return AdState.taskOf(mBroadcastFacade)
    }

    /**
     * getResult must be an Int. Code 402 switches to delivering the intent through
     * ServiceConnector with compact as its flag; any other code returns the original task
     * unchanged.
     */
    override fun continueAfter(task: PendingTask): Any? {
        // 402: deliver the intent by binding to the service instead
        return if ((task.getResult() as Int) == 402) {
            val intent = container as Intent
            ServiceConnector.connect(
                owner as Context,
                intent,
                compact
            ).continueWith(InlineExecutor(0), ResultMapper(1))
        } else {
            task
        }
    }

    override fun onNativeAdLoaded(loadedAd: vb) {
        val adContainer = container as FrameLayout

        // The previously held ad has a() called before loadedAd replaces it in AdState.
        val nativeAd = AdState.currentNativeAd
        nativeAd?.a()

        AdState.currentNativeAd = loadedAd

        // With a null parent the view is inflated unattached and the layout's root parameters are
        // not applied.
        val inflater = LayoutInflater.from(owner as Activity)
        try {
            val unifiedNativeAdView = if (!compact) {
                inflater.inflate(
                    app.R.layout.viewtype_native_banner,
                    null as ViewGroup?
                ) as NativeAdView
            } else {
                inflater.inflate(
                    app.R.layout.viewtype_native_banner_compact,
                    null as ViewGroup?
                ) as NativeAdView
            }

            if (!compact) {
                val legacy = ad.k(unifiedNativeAdView)
                AdState.currentNativeAd?.let { NativeAdBinder.bindGoogleAdViewLegacy(it, unifiedNativeAdView, legacy) }
            } else {
                val ref1 = GoogleAdViewCompactHolder.bind(unifiedNativeAdView)
                AdState.currentNativeAd?.let { NativeAdBinder.bindGoogleAdViewCompact(it, unifiedNativeAdView, ref1) }
            }

            // The container is cleared only after inflation and binding succeed, so an exception
            // leaves the previous ad view in place and is only printed.
            adContainer.removeAllViews()
            adContainer.addView(unifiedNativeAdView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
