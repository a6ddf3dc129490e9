/*
 * Packs one of several deferred actions into a single Runnable. The constructors fill target,
 * payload, extra and kind, and run() casts those three fields to whatever types its kind branch
 * expects before acting on them. Kinds 0 through 8 each select a fixed branch, and any other value
 * falls to the emoji font metadata loading branch. Nothing checks the types at construction, so a
 * mismatch between kind and the stored objects shows up only as a ClassCastException when run()
 * executes.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsSink
import app.analytics.AnalyticsSinkImpl
import androidx.emoji2.text.EmojiCompat
import app.dialog.NoInternetDialog
import app.emoji.FontLoadCallback
import app.emoji.FontMetadataLoader
import app.emoji.MetadataLoader
import app.inject.Provider
import app.ads.ReloadLoadListener
import app.remoteconfig.ConfigSnapshot
import app.rollout.PersonalizationListener
import androidx.fragment.app.enterTransitionCallback
import app.ads.AdState
import app.tasks.TaskCompletion
import app.ui.DialogUtils
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.plugins.PluginErrorDetails
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable whose action is selected by [kind]; [target], [payload] and [extra] hold that action's arguments.
 */
class MultiTaskRunnable : Runnable {

    /**
     * The object the action works on or with; its cast type depends entirely on kind.
     */
    val target: Any
    val payload: Any
    val extra: Any
    /**
     * Selects the branch in run(); values outside 0..8 take the else branch.
     */
    val kind: Int

    /**
     * Builds the deferred showing of a no-internet dialog as kind 2, where extra is read back as
     * the fragment tag passed to show().
     */
    constructor(
        owner: Fragment,
        dialog: NoInternetDialog
    ) {
        this.target = owner
        this.payload = dialog
        this.extra = "internet_check"
        this.kind = 2
    }

    constructor(
        target: Any,
        payload: Any,
        extra: Any,
        kind: Int
    ) {
        this.target = target
        this.payload = payload
        this.extra = extra
        this.kind = kind
    }

    /**
     * The casts in each branch must agree with what the constructor stored for that kind, since
     * the fields themselves are untyped.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val intent = payload as Intent
                val resultHandler = extra as TaskCompletion
                val service = target as IntentTaskService
                // The finally block completes resultHandler with null even when handleIntent
                // throws, so anything waiting on it is released; the exception still propagates
                // afterwards.
                try {
                    service.handleIntent(intent)
                } finally {
                    resultHandler.setResult(null)
                }
            }

            1 -> {
                val injector = target as PersonalizationListener
                val armKey = payload as String
                val remoteConfig = extra as ConfigSnapshot

                val mEmitter = injector.tracker
                val mAnalytics = mEmitter.analyticsProvider as Provider
                val analytics = mAnalytics.get() as AnalyticsSink?

                if (analytics == null) {
                    // With no analytics sink available nothing is logged and the choice id is not
                    // recorded either, so a later run can still log it.
                    return
                }

                val mPersonalizations = remoteConfig.personalizationMetadata
                // Returns early when either the personalization metadata or the config values hold
                // no entries.
                if (mPersonalizations.length() < 1) {
                    return
                }

                val mArms = remoteConfig.configValues
                if (mArms.length() < 1) {
                    return
                }

                val armValue = mArms.optString(armKey)
                // A key with no personalization object ends the run.
                val personalization = mPersonalizations.optJSONObject(armKey) ?: return

                val choiceId = personalization.optString("choiceId")
                if (choiceId.isEmpty()) {
                    return
                }

                // Each arm is logged once per choice id
                val loggedChoiceIds = mEmitter.loggedChoiceIds as MutableMap<Any?, Any?>
                // The check and the put happen under one lock on the shared map, so two concurrent
                // runs for the same key cannot both pass. For example, if the key already maps to
                // choice id c1, a run with c1 returns here, while a run with c2 replaces the entry
                // and goes on to log.
                synchronized(loggedChoiceIds) {
                    if (choiceId == loggedChoiceIds.get(armKey)) {
                        return
                    }
                    loggedChoiceIds.put(armKey, choiceId)
                }

                val params = Bundle()
                params.putString("arm_key", armKey)
                params.putString("arm_value", armValue)
                params.putString(
                    "personalization_id",
                    personalization.optString("personalizationId")
                )
                // A missing armIndex is logged as -1.
                params.putInt("arm_index", personalization.optInt("armIndex", -1))
                params.putString("group", personalization.optString("group"))

                val logger = analytics as AnalyticsSinkImpl
                // Two events are sent in order: first the assignment details, then a second event
                // carrying only the choice id.
                logger.logEvent("fp", "personalization_assignment", params)

                val fpcParams = Bundle()
                fpcParams.putString("_fpid", choiceId)
                logger.logEvent("fp", "_fpc", fpcParams)
            }

            2 -> {
                val owner = target as Fragment
                // The dialog is not shown when DialogUtils reports the owner inactive, or once its
                // child fragment manager has saved state.
                if (!DialogUtils.isFragmentActive(owner)) {
                    return
                }

                if (owner.childFragmentManager.isStateSaved) {
                    return
                }

                val dialog = payload as NoInternetDialog
                dialog.show(
                    owner.childFragmentManager,
                    extra as String
                )
            }

            3 -> {
                val container = target as ViewGroup
                val callback = extra as AnimationEffect

                val exitingView = payload as View
                // The exiting view is released from the container's transition before the
                // operation is told that this special effect has completed.
                container.endViewTransition(exitingView)

                val operation = callback.info.operation
                operation.completeSpecialEffect(callback)
            }

            4 -> {
                val exitingFragment = target as FragmentOperation
                val fragment = exitingFragment.fragment
                val enteringFragment = payload as FragmentOperation
                val currentFragment = enteringFragment.fragment
                val transitionEffect = extra as TransitionEffect
                // For a pop, the fragment of the operation in payload supplies the enter
                // transition callback; otherwise the fragment of the operation in target does.
                val sharedElementCallback = if (transitionEffect.isPop) {
                    currentFragment.enterTransitionCallback
                } else {
                    fragment.enterTransitionCallback
                }
            }

            5 -> {
                val epicenterRect = extra as Rect
                // Writes the payload view's on-screen bounds into the Rect held in extra, so
                // whoever owns that Rect sees the updated values.
                FragmentTransitions.getBoundsOnScreen(payload as View, epicenterRect)
            }

            6 -> {
                val adView = payload as View
                val listener = extra as com.monetization.ads.mediation.banner.d_2.a_2
                com.monetization.ads.mediation.banner.d_2.b(
                    target as com.monetization.ads.mediation.banner.d_2,
                    adView,
                    listener
                )
            }

            7 -> {
                val details = payload as PluginErrorDetails
                val pluginErrorListener = extra as String
                io.appmetrica.analytics.impl.D0_2.a(
                    target as io.appmetrica.analytics.impl.D0_2,
                    details,
                    pluginErrorListener
                )
            }

            8 -> {
                val context = payload as Context
                val config = extra as AppMetricaConfig
                (target as io.appmetrica.analytics.impl.m1_2).b(context, config)
            }

            else -> {
                val fontRequest = target as ReloadLoadListener
                val resultCallback = payload as EmojiCompat.MetadataRepoLoaderCallback
                val executor = extra as ThreadPoolExecutor

                try {
                    // A null font config is turned into a RuntimeException, so it is reported
                    // through the same catch path as any other failure.
                    val config = AdState.createFontConfig(fontRequest.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")

                    val metadataLoader = config.b as FontMetadataLoader
                    val lock = metadataLoader.lock

                    // The executor is assigned while holding the loader's own lock, so code
                    // reading it under that lock sees the new value.
                    synchronized(lock) {
                        metadataLoader.executor = executor
                    }

                    val loadCallback = FontLoadCallback(resultCallback, executor)
                    (config.b as MetadataLoader).load(loadCallback)
                } catch (t: Throwable) {
                    // On any failure the callback receives the throwable and the executor is shut
                    // down; it then accepts no new tasks, while tasks already submitted may still
                    // run.
                    resultCallback.onFailed(t)
                    executor.shutdown()
                }
            }
        }
    }
}
