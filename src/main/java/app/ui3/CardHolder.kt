/*
 * Packs many unrelated roles into one class: an integer type plus two untyped slots, primary and
 * secondary, which each constructor fills with the objects its role needs. Each interface method
 * then casts those slots back to the types it expects. The roles include a page-indicator bridge
 * over a ViewPager2, an action-mode callback wrapper, a Hilt service component builder, a cached
 * value lookup, a Crashlytics send-or-delete continuation, ad load listeners, a Base64 encoder, a
 * settings-response parser and a billing event logger. A method only works on an instance whose
 * slots were filled for its role; on any other instance it fails at its first cast.
 */
package app.ui3

import android.app.Service
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.play_billing.O1
import com.google.android.gms.internal.play_billing.Q1_2
import com.google.android.gms.internal.play_billing.Y1_2
import com.google.android.gms.internal.play_billing.f2_2
import com.google.android.gms.internal.play_billing.i2_2
import com.google.android.gms.internal.play_billing.j2_2
import com.google.android.gms.internal.play_billing.o0_2
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder

import actionmode.ActionModeHandle
import actionmode.MenuCallback
import app.ads.AdCallback
import app.ads.VpnAdListener
import app.ads.AdState
import binding.LanguageBinding
import appcompatimpl.ActionModeFadeListener
import appcompatimpl.MenuHost
import appinfo.AppInfo
import app.ads.AppLogger
import app.binding.GoogleAdTextHolder
import app.support.ViewBindingRoot
import cache.CacheHolder
import database.AppDatabase
import dotsindicator.DotsPageListener
import eventlog.BillingTransport
import di.ServiceComponentImpl
import app.di.AppComponent
import dagger.internal.Preconditions
import httpfactory.HttpRequestFactory
import logging.CrashLogger
import menu.MenuModel
import network.ResponseHolder
import app.support.PageListenerImpl
import pagerattach.ActionHandler
import persistence.ReportFileStore
import persistence.ReportPersistence
import ping.PingHandler
import ping.PingResult
import app.support.RoomHelper
import registry.Registry
import report.ReportConfig
import report.ReportSender
import app.support.BindingHolder
import sdk.SdkRuntime
import tasks.BaseTask
import tasks.FirebaseTask
import tasks.TaskContinuation
import tasks.TaskSource
import transform.ProtoTransformer
import transport.TransportHub
import transportcct.ConfigHolder
import transportencoding.EventEncoding
import values.ParsedValue
import video.VideoController
import app.ui.ViewExtensions.hide
import app.ui.ViewExtensions.show
import viewsupport.InsetsHelper
import viewsupport.ViewHelper

import com.google.android.gms.tasks.Tasks
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import org.json.JSONObject

class CardHolder :
    TaskContinuation,
    ActionHandler,
    MenuCallback,
    PingHandler,
    AdCallback,
    ServiceComponentBuilder,
    RewardedAdLoadListener,
    Registry {
    /**
     * Role code: the dedicated constructors fix it (8, 4, 6, 11) and the others take it from the
     * caller; 10 picks the home-screen branch of the ad callbacks and 16 builds the encoder
     * tables.
     */
    val type: Int
    /**
     * First slot; which type it holds depends on the constructor and on later writes such as
     * addOnPageChangeListener.
     */
    var primary: Any? = null
    /**
     * Second slot; service() also writes it, so for the builder role service() must run before
     * build().
     */
    var secondary: Any? = null

    /**
     * Sets all three fields directly, for roles whose type the caller picks.
     */
    constructor(
        type: Int,
        primary: Any?,
        secondary: Any?,
        marker: Boolean,
    ) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Keeps the group in secondary and leaves primary null; the pager methods cast secondary to
     * ViewPager2, and addOnPageChangeListener fills primary later.
     */
    constructor(
        group: ViewGroup,
        type: Int,
    ) {
        this.type = type
        secondary = group
    }

    /**
     * Same as the general constructor but with secondary passed first.
     */
    constructor(
        secondary: Any?,
        type: Int,
        primary: Any?,
    ) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Billing-logger role: type 8, the billing context in primary and a BillingTransport in
     * secondary for the log overloads below.
     */
    constructor(
        context: Context,
        billingContext: Y1_2,
    ) {
        type = 8
        val billingTransport = BillingTransport(0)
        try {
            TransportHub.initialize(context)
            billingTransport.transport =
                TransportHub.getInstance()
                    .newFactory(ConfigHolder.legacyDestination)
                    .getTransport("PLAY_BILLING_LIBRARY", EventEncoding("proto"), ProtoTransformer())
        } catch (e: Throwable) {
            // A setup failure is recorded on the transport instead of being thrown, so
            // construction still succeeds and the log methods still run.
            billingTransport.disabled = true
        }
        secondary = billingTransport
        primary = billingContext
    }

    /**
     * Only type 16 does any work here; any other type leaves both slots null.
     */
    constructor(type: Int) {
        var index = 0
        this.type = type
        when (type) {
            16 -> {
                // Base64 alphabet and the reverse lookup table built from it
                primary = byteArrayOf(
                    65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
                    87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112,
                    113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43,
                    47,
                )
                // The table has 128 entries, so every alphabet byte must stay in 0..127 or the
                // store below goes out of bounds; each entry holds the symbol's position 0..63,
                // and bytes not in the alphabet stay 0.
                secondary = ByteArray(128)
                while (index < (primary as ByteArray).size) {
                    val symbol = (primary as ByteArray)[index]
                    (secondary as ByteArray)[symbol.toInt()] = index.toByte()
                    index++
                }
            }
        }
    }

    /**
     * Database role: keeps the database in primary and a RoomHelper over it in secondary.
     */
    constructor(
        appDatabase: AppDatabase,
    ) {
        type = 4
        primary = appDatabase
        secondary = RoomHelper(appDatabase, 3)
    }

    /**
     * Settings role: primary holds the URL that parseSettingsResponse puts in its messages; a null
     * URL is rejected here with IllegalArgumentException.
     */
    constructor(
        url: String?,
        requestFactory: HttpRequestFactory?,
    ) {
        type = 6
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        secondary = requestFactory
        primary = url
    }

    /**
     * Component role: primary holds the AppComponent, and service() must fill secondary before
     * build() is called.
     */
    constructor(
        params: AppComponent,
    ) {
        type = 11
        primary = params
    }

    companion object {
        /**
         * Fills the controller's header map with fixed client headers and with fields from info;
         * putHeader skips null values, so a missing field just leaves its header out.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(
            controller: VideoController,
            info: AppInfo,
        ) {
            putHeader(controller, "X-CRASHLYTICS-GOOGLE-APP-ID", info.googleAppId)
            putHeader(controller, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(controller, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.0")
            putHeader(controller, "Accept", "application/json")
            putHeader(controller, "X-CRASHLYTICS-DEVICE-MODEL", info.deviceModel)
            putHeader(controller, "X-CRASHLYTICS-OS-BUILD-VERSION", info.osBuildVersion)
            putHeader(controller, "X-CRASHLYTICS-OS-DISPLAY-VERSION", info.osDisplayVersion)
            putHeader(
                controller,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (info.installIdProvider as InstallationIdProvider).getInstallIds().installationId,
            )
        }

        /**
         * The headers map must really be a HashMap for this cast; putting the same key again
         * replaces the earlier value.
         */
        @JvmStatic
        fun putHeader(
            controller: VideoController,
            key: String,
            value: String?,
        ) {
            if (value != null) {
                (controller.headers as HashMap<String, String>).put(key, value)
            }
        }

        /**
         * Build and display versions go in even when null, and source goes in as its toString().
         * Instance is added only when non-empty, so a null or empty instanceId gives a three-entry
         * map.
         */
        @JvmStatic
        fun createReportParams(info: AppInfo): HashMap<String, String?> {
            val hashMap = HashMap<String, String?>()
            hashMap.put("build_version", info.buildVersion)
            hashMap.put("display_version", info.displayVersion)
            hashMap.put("source", info.source.toString())
            val instanceId = info.instanceId
            if (!TextUtils.isEmpty(instanceId)) {
                hashMap.put("instance", instanceId)
            }
            return hashMap
        }
    }

    /**
     * Keeps the wrapper in primary so that removeOnPageChangeListener can unregister that same
     * object; a second call replaces primary, so only the newest wrapper can be removed later.
     */
    override fun addOnPageChangeListener(listener: DotsPageListener) {
        val listener2 = PageListenerImpl(listener)
        primary = listener2
        (secondary as ViewPager2).registerOnPageChangeCallback(listener2)
    }

    /**
     * Sends one report built from the Context in primary and the String in secondary, and returns
     * SUCCESS once send() returns; any exception it throws reaches the caller.
     */
    override fun send(url: String): PingResult {
        val setting = ReportConfig.defaultSetting
        val reportConfig = SdkRuntime.instance.reportConfig
        ReportSender(primary as Context, secondary as String, url, null).send()
        return PingResult.SUCCESS
    }

    /**
     * Needs service() first: if secondary holds no Service the cast fails. The component is then
     * built from the AppComponent in primary.
     */
    override fun build(): ServiceComponent {
        Preconditions.checkBuilderRequirement(secondary as Service, Service::class.java)
        return ServiceComponentImpl(primary as AppComponent)
    }

    /**
     * Passes straight through to the MenuCallback in primary.
     */
    override fun onCreateActionMode(
        mode: ActionModeHandle,
        menu: MenuModel,
    ): Boolean = (primary as MenuCallback).onCreateActionMode(mode, menu)

    override fun getCurrentItem(): Int = (secondary as ViewPager2).currentItem

    /**
     * Requests insets again on the host's sub-decor before delegating, and returns the delegate's
     * answer unchanged.
     */
    override fun onPrepareActionMode(
        mode: ActionModeHandle,
        menu: Menu,
    ): Boolean {
        val subDecor = (secondary as MenuHost).subDecor
        val animatorMap = ViewHelper.animatorMap
        InsetsHelper.requestApplyInsets(subDecor)
        return (primary as MenuCallback).onPrepareActionMode(mode, menu)
    }

    override fun onActionItemClicked(
        mode: ActionModeHandle,
        item: MenuItem,
    ): Boolean = (primary as MenuCallback).onActionItemClicked(mode, item)

    /**
     * Looks in the cache map in primary first, then asks the Registry in secondary and caches any
     * non-null answer; a key the registry lacks is asked of it again on every call.
     */
    override fun get(key: String): ParsedValue? {
        val cacheHolder = primary as CacheHolder
        var value = (cacheHolder.cache as androidx.collection.ArrayMap<String, ParsedValue>).get(key)
        if (value == null) {
            value = (secondary as Registry).get(key)
            if (value != null) {
                (cacheHolder.cache as androidx.collection.ArrayMap<String, ParsedValue>).put(key, value)
            }
        }
        return value
    }

    /**
     * A pager with no adapter counts as zero items.
     */
    override fun getCount(): Int = (secondary as ViewPager2).adapter?.itemCount ?: 0

    /**
     * Runs the delegate first, then removes the posted popup runnable and fades the action mode
     * view to alpha 0, replacing any fade still running. It then clears the host's actionMode,
     * requests insets again and updates the back callback. The fade listener gets this instance
     * and tag 2.
     */
    override fun onDestroyActionMode(mode: ActionModeHandle) {
        (primary as MenuCallback).onDestroyActionMode(mode)
        val host = secondary as MenuHost
        if (host.actionModePopup != null) {
            host.window.decorView.removeCallbacks(host.showActionModePopup)
        }
        if (host.actionModeView != null) {
            val fadeAnimator = host.fadeAnimator
            // Stops the earlier fade so that only the new animator drives the view.
            if (fadeAnimator != null) {
                fadeAnimator.cancel()
            }
            val animator = ViewHelper.animate(host.actionModeView)
            animator.alpha(0.0f)
            host.fadeAnimator = animator
            animator.setListener(ActionModeFadeListener(this, 2))
        }
        host.actionMode = null
        val subDecor = host.subDecor
        val animatorMap = ViewHelper.animatorMap
        InsetsHelper.requestApplyInsets(subDecor)
        host.updateBackInvokedCallback()
    }

    /**
     * The second argument true makes the pager scroll smoothly to the page.
     */
    override fun setCurrentItem(index: Int) {
        (secondary as ViewPager2).setCurrentItem(index, true)
    }

    /**
     * Does nothing if no listener was ever added; after removal the wrapper is still kept in
     * primary.
     */
    override fun removeOnPageChangeListener() {
        val callback = primary as PageListenerImpl?
        if (callback != null) {
            (secondary as ViewPager2).unregisterOnPageChangeCallback(callback)
        }
    }

    /**
     * Uses the same adapter count as getCount and is true only when that count is above zero.
     */
    override fun isNotEmpty(): Boolean = ((secondary as ViewPager2).adapter?.itemCount ?: 0) > 0

    /**
     * Value must be a Boolean. False deletes the cached crash files and all three report
     * directories, marks unsent reports as handled and returns an already finished task. True
     * approves data collection and chains sending on the task in primary.
     */
    override fun then(value: Any?): FirebaseTask {
        val enabled = value as Boolean
        val controller = secondary as CrashController
        val task: FirebaseTask
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val filter = CrashController.crashFileFilter
            // listFiles returns null for a missing or unreadable directory, and each result goes
            // through safeArrayToList before it is used.
            for (file in ReportFileStore.safeArrayToList(
                (controller.fileStore.filesDir as File).listFiles(filter),
            ) as List<File>) {
                file.delete()
            }
            val reportFiles = (controller.reportingCoordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(
                ReportFileStore.safeArrayToList((reportFiles.priorityReportsDir as File).listFiles()),
            )
            ReportPersistence.deleteFiles(
                ReportFileStore.safeArrayToList((reportFiles.reportsDir as File).listFiles()),
            )
            ReportPersistence.deleteFiles(
                ReportFileStore.safeArrayToList((reportFiles.nativeReportsDir as File).listFiles()),
            )
            // Completes the unsent-reports signal with null, so anything waiting on it can
            // continue even though nothing is sent.
            controller.unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val dataCollection = controller.dataCollection
            if (!enabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollection.explicitApproval as TaskSource).trySetResult(null)
            val executor = controller.backgroundWorker.executor
            val continuation = SendReportsContinuation(this)
            // Sending runs on the background executor, and only after the task in primary
            // succeeds.
            task = (primary as BaseTask).onSuccessTask(executor, continuation)
        }
        return task
    }

    /**
     * Type 10 hides the home-screen ad container and sets the activity's failure flag. Every other
     * type is treated as the language screen: it clears the loading flag and hides both native ad
     * views.
     */
    override fun onAdFailedToLoad() {
        when (type) {
            10 -> {
                val container = ((primary as BindingHolder).placeholder as ViewBindingRoot).root as ConstraintLayout
                hide(container)
                (secondary as HomeActivity).adLoadFailed = true
            }
            else -> {
                (primary as LanguageActivity).adLoading = false
                val loader = secondary as LanguageBinding
                val container = (loader.nativeAd as GoogleAdTextHolder).root as ConstraintLayout
                hide(container)
                val placeholder = (loader.largeNative as U1_2).c as ConstraintLayout
                hide(placeholder)
            }
        }
    }

    /**
     * Rewarded-ad failure: marks loading as finished, logs the error, drops the shared loader and
     * notifies the listener in secondary, if there is one. Primary must be a Context for the
     * string lookup.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        AdState.rewardedLoadFinished = true
        AppLogger.log(
            "Preloaded Reward Ad" +
                (primary as Context).getString(R.string.no_fill_error_description) +
                error.description,
        )
        AdState.rewardedLoader = null
        val callback = secondary as VpnAdListener?
        if (callback != null) {
            callback.onAdFailedToLoad()
        }
    }

    /**
     * Marks loading as finished, keeps the loaded ad in AdState, logs through StringUtils and
     * notifies the listener in secondary, if there is one.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        AdState.rewardedLoadFinished = true
        AdState.yandexRewardedAd = rewardedAd
        StringUtils.refreshThemeDrawables(
            "Preloaded Reward Ad",
            (primary as Context).getString(R.string.test_reward_ads_unit_id),
        )
        val callback = secondary as VpnAdListener?
        if (callback != null) {
            callback.onAdLoaded()
        }
    }

    /**
     * Type 10 shows the home container only when remote config enables native ads, so otherwise it
     * stays as it was. Other types clear the loading flag and show only the large native view.
     */
    override fun onAdLoaded() {
        when (type) {
            10 -> {
                if ((secondary as HomeActivity).getRemoteConfig().isNativeAdEnabled()) {
                    val container =
                        ((primary as BindingHolder).placeholder as ViewBindingRoot).root as ConstraintLayout
                    show(container)
                }
            }
            else -> {
                (primary as LanguageActivity).adLoading = false
                val placeholder = ((secondary as LanguageBinding).largeNative as U1_2).c as ConstraintLayout
                show(placeholder)
            }
        }
    }

    // Base64-encodes the first [length] bytes of [data] into [out], padding with '='
    @Throws(IOException::class)
    fun encode(
        data: ByteArray,
        length: Int,
        out: ByteArrayOutputStream,
    ) {
        // Each full 3-byte group becomes 4 symbols, and the 1 or 2 leftover bytes are handled
        // after the loop. For length 7: remainder 1 and fullLength 6, so two passes write 8
        // symbols and the tail writes 4 more.
        val remainder = length % 3
        val fullLength = length - remainder
        var index = 0
        // Only works on a type-16 instance, and length must not exceed data.size or the reads
        // below go out of bounds.
        val alphabet = primary as ByteArray
        while (index < fullLength) {
            // The 0xff mask makes negative bytes shift as 0..255. For example, 0x4D, 0x61, 0x6E
            // give alphabet indices 19, 22, 5 and 46.
            val first = data[index].toInt() and 0xff
            val second = data[index + 1].toInt() and 0xff
            val third = data[index + 2]
            out.write(alphabet[(first ushr 2) and 0x3f].toInt())
            out.write(alphabet[((first shl 4) or (second ushr 4)) and 0x3f].toInt())
            out.write(alphabet[((second shl 2) or ((third.toInt() and 0xff) ushr 6)) and 0x3f].toInt())
            out.write(alphabet[third.toInt() and 0x3f].toInt())
            index += 3
        }
        // Remainder 2 writes three symbols from 16 bits, the last filled out with two zero bits,
        // plus one padding byte. Remainder 1 writes two symbols plus two padding bytes. Remainder
        // 0 writes nothing more.
        if (remainder != 1) {
            if (remainder == 2) {
                val first = data[fullLength].toInt() and 0xff
                val second = data[fullLength + 1].toInt() and 0xff
                out.write(alphabet[(first ushr 2) and 0x3f].toInt())
                out.write(alphabet[((first shl 4) or (second ushr 4)) and 0x3f].toInt())
                out.write(alphabet[(second shl 2) and 0x3f].toInt())
                out.write(61)
            }
        } else {
            val first = data[fullLength].toInt() and 0xff
            out.write(alphabet[(first ushr 2) and 0x3f].toInt())
            out.write(alphabet[(first shl 4) and 0x3f].toInt())
            out.write(61)
            out.write(61)
        }
    }

    /**
     * Only codes 200 through 203 are parsed. Any other code is logged at error level 6, if that
     * level is enabled, and a body that is not valid JSON is logged; both cases return null.
     * Primary must hold the URL, which is used only in the messages.
     */
    fun parseSettingsResponse(response: ResponseHolder): JSONObject? {
        val code = response.code
        val message = "Settings response code was: " + code
        val logger = CrashLogger.instance
        logger.verbose(message)
        val url = primary as String
        var json: JSONObject? = null
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            val failure = "Settings request failed; (status: " + code + ") from " + url
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", failure, null)
            }
        } else {
            val body = response.body
            try {
                json = JSONObject(body)
            } catch (e: Exception) {
                logger.error("Failed to parse settings JSON from " + url, e)
                logger.error("Settings response " + body, null)
            }
        }
        return json
    }

    /**
     * Builder step: keeps the service in secondary and returns this so the caller can go on to
     * build().
     */
    override fun service(service: Service): ServiceComponentBuilder {
        secondary = service
        return this
    }

    /** As CardView's delegate (secondary = the card): its background drawable and the card. */
    val background: Any? get() = primary
    val cardView: Any? get() = secondary

    /**
     * Stores the four insets on the card, then pads the card by each inset plus the matching edge
     * of contentPadding. For example, left 4 with contentPadding.left 8 gives a left padding of
     * 12.
     */
    fun setShadowPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val cardView = secondary as CardView
        cardView.e.set(left, top, right, bottom)
        val contentPadding = cardView.d
        cardViewSetPadding(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom,
        )
    }

    /**
     * A null event is dropped. Otherwise a new builder takes the billing context from primary and
     * the event, and the built message goes to the transport in secondary. Both casts sit inside
     * try, so any Throwable, including a wrong slot type, is logged under BillingLogger and not
     * thrown.
     */
    fun log(event: O1?) {
        if (event == null) {
            return
        }
        try {
            val builder = f2_2.v()
            builder.e(primary as Y1_2)
            builder.d()
            f2_2.p(builder.c as f2_2, event)
            (secondary as BillingTransport).log(builder.b() as f2_2)
        } catch (e: Throwable) {
            o0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same flow as the overload above, for this event type, with the same null drop.
     */
    fun log(event: Q1_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = f2_2.v()
            builder.e(primary as Y1_2)
            builder.d()
            f2_2.q(builder.c as f2_2, event)
            (secondary as BillingTransport).log(builder.b() as f2_2)
        } catch (e: Throwable) {
            o0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same flow, but the parameter cannot be null, so there is no early return.
     */
    fun log(event: com.google.android.gms.internal.play_billing.U1_2) {
        try {
            val builder = f2_2.v()
            builder.e(primary as Y1_2)
            builder.d()
            f2_2.r(builder.c as f2_2, event)
            val logEvent = builder.b() as f2_2
            (secondary as BillingTransport).log(logEvent)
        } catch (e: Throwable) {
            o0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same flow; here the transport is read before the builder is made, still inside try.
     */
    fun log(event: i2_2) {
        try {
            val billingTransport = secondary as BillingTransport
            val builder = f2_2.v()
            builder.e(primary as Y1_2)
            builder.d()
            f2_2.t(builder.c as f2_2, event)
            billingTransport.log(builder.b() as f2_2)
        } catch (e: Throwable) {
            o0_2.h("BillingLogger", "Unable to log.", e)
        }
    }

    /**
     * Same flow with the same null drop.
     */
    fun log(event: j2_2?) {
        if (event == null) {
            return
        }
        try {
            val builder = f2_2.v()
            builder.e(primary as Y1_2)
            builder.d()
            f2_2.u(builder.c as f2_2, event)
            (secondary as BillingTransport).log(builder.b() as f2_2)
        } catch (e: Throwable) {
            o0_2.h("BillingLogger", "Unable to log.", e)
        }
    }
}
