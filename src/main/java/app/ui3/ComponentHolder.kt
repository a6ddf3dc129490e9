/*
 * Gives one object many unrelated callback roles: collecting text spans, looking up expression
 * functions, building a Dagger retained component, native and rewarded ad callbacks, image
 * loading, window insets for a bottom sheet, preference storage and a tree of expression runtimes.
 * Each constructor sets kind and fills the two untyped slots with what one role needs. Each method
 * casts the slots to the types it expects, so calling a method meant for another role throws
 * ClassCastException. Some slots are filled later: applySpan creates its builder on first use, and
 * savedStateHandleHolder supplies the value that build checks.
 */
package app.ui3

import app.ads.AdCallback
import app.ads.VpnAdListener
import app.binding.GoogleAdTextHolder
import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.CompatHelper
import dagger.internal.Preconditions
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.google.android.gms.internal.ads.Hj
import com.google.android.gms.internal.ads.t3_2
import com.google.android.gms.internal.ads.zzapv
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.div.evaluable.MissingLocalFunctionException
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import database.AppDatabase
import database.StatementQuery
import app.ads.AppLogger
import app.di.AppComponent
import di.RetainedComponent
import exprtree.RuntimeNode
import functions.EvalFunction
import functions.FunctionProvider
import futures.ResultFuture
import geometry.EdgeInsets
import imageloader.ImageCallback
import imageloader.ImageLoader
import imageloader.LoadReference
import imageurl.AssetUrlTransformer
import insets.InsetsImpl
import insets.InsetsListener
import insets.InsetsSnapshot
import databinding.HomeBinding
import app.flow.ItemSource
import binding.LanguageBinding
import layout.InitialPadding
import localfunctions.LocalFunctionProvider
import logging.ErrorLog
import prefstore.PreferenceEntry
import prefstore.PreferenceInsertAdapter
import app.ads.AdState
import app.home.actions.RewardedAdCallback
import runtime.ExpressionsRuntime
import runtime.RuntimeScope
import sheet.BottomSheetInsetsHandler
import spans.GlyphInfo
import spans.SpanBuilder
import spans.SpanProcessor
import spans.TextSpan
import textwatch.SpanTextWatcher
import textwatch.WatcherEditableFactory
import viewutil.RtlHelper
import app.ui.ViewExtensions
import java.util.concurrent.atomic.AtomicInteger

// Shared holder; `kind` selects which role the primary and secondary slots play.
class ComponentHolder : SpanProcessor, FunctionProvider, t3_2, ActivityRetainedComponentBuilder, AdCallback,
    ImageLoader,
    RewardedAdLoadListener,
    RewardedAdEventListener, InsetsListener {

    /**
     * Fixed at construction. Only onAdFailedToLoad() and onAdLoaded() branch on it; the other
     * methods rely on what the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because applySpan fills it lazily; its type depends on which constructor was used.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Mutable because savedStateHandleHolder replaces it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 4 puts the text watcher in secondary and attaches it to the field at once. The editable
     * factory is created once per process with double-checked locking on a shared lock, then
     * installed on every EditText passed here.
     */
    constructor(editText: EditText) {
        kind = 4
        primary = editText
        val watcher = SpanTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Passing false only loads the nested class by name, without running its
                        // static initializers. If loading fails, watcherClass stays unset but the
                        // factory is still published.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // Left unset when the class cannot be loaded.
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * General form for roles whose slot contents the caller decides, such as the ad callbacks that
     * branch on kind 10.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 6 puts the item list in primary and its source in secondary; either may be null.
     */
    constructor(itemSource: ItemSource?, items: ArrayList<*>?) {
        kind = 6
        primary = items
        secondary = itemSource
    }

    /**
     * Kind 12 wraps the loader and stores a single asset URL transformer, so resolveAssetUrl runs
     * its rewrite once per URL.
     */
    constructor(providedImageLoader: ImageLoader) {
        kind = 12
        primary = Hj(providedImageLoader)
        secondary = listOf(AssetUrlTransformer())
    }

    /**
     * Kind 2 puts the database in primary and an insert adapter over the same database in
     * secondary; getLongPreference and runInTransaction use them.
     */
    constructor(database: AppDatabase?) {
        kind = 2
        primary = database
        secondary = PreferenceInsertAdapter(database, 1)
    }

    /**
     * Kind 8 gets two insertion-ordered maps for the runtime tree, keyed by runtime in primary and
     * by path in secondary. Every other kind gets two counters starting at zero.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
        }
    }

    /**
     * For kind 9, secondary stays null until savedStateHandleHolder is called, and build fails
     * before then.
     */
    constructor(component: AppComponent?) {
        kind = 9
        primary = component
    }

    /**
     * Looks the name up locally first and falls back to the runtime scope's provider only on
     * MissingLocalFunctionException. Any other exception from the local lookup propagates.
     */
    override fun callFunction(name: String, args: ArrayList<*>): EvalFunction {
        return try {
            (primary as LocalFunctionProvider).callFunction(name, args)
        } catch (e: MissingLocalFunctionException) {
            (secondary as RuntimeScope).functionProvider.callFunction(name, args)
        }
    }

    /**
     * Always returns true. When the bit with value 4 is set in the glyph flags, no span is added.
     * Otherwise the first call creates the builder over the given text, copying it into a
     * SpannableString if it is not already Spannable. Later calls reuse that builder and ignore
     * their own charSequence.
     */
    override fun applySpan(charSequence: CharSequence, start: Int, end: Int, glyphInfo: GlyphInfo): Boolean {
        if ((glyphInfo.flags and 4) > 0) {
            return true
        }
        if (primary == null) {
            val spannable: Spannable = if (charSequence is Spannable) charSequence else SpannableString(charSequence)
            primary = SpanBuilder(spannable)
        }
        (secondary as CompatHelper).javaClass
        val textSpan = TextSpan(glyphInfo)
        (primary as SpanBuilder).setSpan(textSpan, start, end, 33)
        return true
    }

    /**
     * Dagger's check throws when savedStateHandleHolder was never called, so that call must come
     * first. primary must hold the app component.
     */
    override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(secondary as SavedStateHandleHolder?, SavedStateHandleHolder::class.java)
        return RetainedComponent(primary as AppComponent)
    }

    /**
     * Null until applySpan has added at least one span.
     */
    override fun getResult(): Any? {
        return primary as SpanBuilder?
    }

    /**
     * Same fallback order as callFunction, through the callFunctionOrLocal variant.
     */
    override fun callFunctionOrLocal(name: String, args: ArrayList<*>): EvalFunction {
        return try {
            (primary as LocalFunctionProvider).callFunctionOrLocal(name, args)
        } catch (e: MissingLocalFunctionException) {
            (secondary as RuntimeScope).functionProvider.callFunctionOrLocal(name, args)
        }
    }

    /**
     * Must run off the main thread, because the database asserts this before querying. Returns
     * null both when no row has the key and when its long_value is NULL. The cursor and the
     * acquired statement are released in finally, even if reading throws.
     */
    fun getLongPreference(key: String?): Long? {
        val query = StatementQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database = primary as AppDatabase
        database.assertNotMainThread()
        val cursor = database.query(query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Logs the URL held in primary together with the error, then completes the future with null.
     * Anything waiting on it resumes with no value rather than an exception.
     */
    override fun f(error: zzapv) {
        val errorMsg = error.toString()
        ErrorLog.error("Failed to load URL: " + (primary as String?) + "\n" + errorMsg)
        (secondary as ResultFuture).complete(null)
    }

    fun resolveAssetUrl(uriString: String): String {
        var modifiedUrl = uriString
        @Suppress("UNCHECKED_CAST")
        val uriTransformers = secondary as List<AssetUrlTransformer>
        for (transformer in uriTransformers) {
            transformer.javaClass
            if (modifiedUrl.startsWith("divkit-asset", false)) {
                val suffix = modifiedUrl.removePrefix("divkit-asset://")
                modifiedUrl = "file:///android_asset/divkit/$suffix"
            }
        }
        return modifiedUrl
    }

    /**
     * Runs the insert in a transaction, off the main thread. setTransactionSuccessful runs only if
     * insert returns normally. endTransaction in finally then commits, or rolls back if insert
     * threw.
     */
    fun runInTransaction(entry: PreferenceEntry?) {
        val database = primary as AppDatabase
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (secondary as PreferenceInsertAdapter).insert(entry)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Finds the node registered for the runtime. If its path starts with the prefix, the whole
     * subtree is visited. Otherwise only direct children with matching paths are visited, together
     * with their subtrees. Example: a node "root" with children "root/a" and "x", given prefix
     * "root/a", visits only "root/a" and its descendants. Matching is case-sensitive, and an
     * unknown runtime does nothing.
     */
    fun forEachMatchingNode(expressionsRuntime: ExpressionsRuntime, path: String, action: (RuntimeNode) -> Unit) {
        val node = (primary as LinkedHashMap<*, *>)[expressionsRuntime] as RuntimeNode? ?: return
        if (node.path.startsWith(path, false)) {
            visitTree(node, action)
            return
        }
        @Suppress("UNCHECKED_CAST")
        for (child in node.children as List<RuntimeNode>) {
            if (child.path.startsWith(path, false)) {
                visitTree(child, action)
            }
        }
    }

    /**
     * Indexes the new node by path and by runtime, replacing any earlier node with the same key,
     * and links it under its parent's node. The parent must be registered first. If it is missing,
     * or its children list is null, the node can be reached only through its own runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerNode(runtime: ExpressionsRuntime?, parentRuntime: ExpressionsRuntime?, path: String) {
        val node = RuntimeNode(runtime, path)
        (secondary as MutableMap<Any?, Any?>)[path] = node
        val nodes = primary as MutableMap<Any?, Any?>
        nodes[runtime] = node
        if (parentRuntime != null) {
            val parent = nodes[parentRuntime] as RuntimeNode?
            if (parent != null) {
                val children = parent.children as MutableList<RuntimeNode>?
                children?.add(node)
            }
        }
    }

    /**
     * Both loads resolve asset URLs before delegating, so callers may pass divkit-asset URLs
     * directly.
     */
    override fun loadImage(imageUrl: String, callback: ImageCallback): LoadReference {
        return (primary as Hj).loadImage(resolveAssetUrl(imageUrl), callback)
    }

    override fun loadImageBytes(imageUrl: String, callback: ImageCallback): LoadReference {
        return (primary as Hj).loadImageBytes(resolveAssetUrl(imageUrl), callback)
    }

    /**
     * Requires the bottom-sheet handler in primary, the view's initial padding in secondary, and
     * layout params on the view that are MarginLayoutParams. Returns the same insets object it
     * received.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val initialPadding = secondary as InitialPadding
        val start = initialPadding.start
        val handler = primary as BottomSheetInsetsHandler

        val impl: InsetsImpl = insets.impl
        val systemBars: EdgeInsets = impl.getInsets(7)
        val gestures: EdgeInsets = impl.getInsets(32)

        val behavior = handler.behavior as BottomSheetBehavior<*>
        behavior.w = systemBars.top

        // Start and end swap with layout direction. In LTR, left padding is the initial start plus
        // the left system-bar inset, for example 16 + 24 = 40. In RTL it uses the initial end
        // instead.
        val isRtl = RtlHelper.isRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight

        val paddingBottomEnabled = behavior.o
        // Bottom padding is always rebuilt from the initial bottom padding, so repeated dispatches
        // do not keep adding to it.
        if (paddingBottomEnabled) {
            val bottomInset = insets.bottomInset()
            behavior.v = bottomInset
            paddingBottom = bottomInset + initialPadding.bottom
        }

        val end = initialPadding.end
        val left = systemBars.left
        if (behavior.p) {
            paddingLeft = (if (isRtl) end else start) + left
        }

        val right = systemBars.right
        if (behavior.q) {
            paddingRight = (if (!isRtl) end else start) + right
        }

        // Layout params are reassigned only when a margin actually changed, which avoids a layout
        // request on every dispatch.
        var marginChanged = false
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

        if (behavior.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left
            marginChanged = true
        }

        if (behavior.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right
            marginChanged = true
        }

        if (behavior.u && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top
            marginChanged = true
        }

        if (marginChanged) {
            view.layoutParams = marginLayoutParams
        }

        // Top padding keeps its current value; only left, right and bottom follow the insets.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)

        val handleGestureInsets = handler.handleGestureInsets
        if (handleGestureInsets) {
            behavior.m = gestures.bottom
        }
        // O() is invoked only when the behavior was given a new bottom or gesture value.
        if (paddingBottomEnabled || handleGestureInsets) {
            behavior.O()
        }
        return insets
    }

    /**
     * Kind 10 expects the intro activity in primary and its binding in secondary, and hides both
     * ad views. Any other kind expects the language binding in primary and the activity in
     * secondary; it hides the native ad and marks the failure on the activity.
     */
    override fun onAdFailedToLoad() {
        when (kind) {
            10 -> {
                (primary as IntroActivity).adLoading = false
                val binding = secondary as HomeBinding
                val adRoot = (binding.adText as GoogleAdTextHolder).root as ConstraintLayout
                ViewExtensions.hide(adRoot)
                val nativeAdRoot = (binding.nativeAd as U1_2).c as ConstraintLayout
                ViewExtensions.hide(nativeAdRoot)
            }
            else -> {
                val adRoot = ((primary as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout
                ViewExtensions.hide(adRoot)
                (secondary as LanguageActivity).adFailed = true
            }
        }
    }

    /**
     * The rewarded event callbacks need the callback in primary and an Activity in secondary for
     * their strings. The load callbacks instead need a Context in primary and an optional listener
     * in secondary, so one holder cannot serve both roles.
     */
    override fun onAdClicked() {
        StringUtils.logConcat("Preloaded Reward Ad", (secondary as Activity).getString(2131886687))
    }

    /**
     * Detaches this listener from the shared ad and clears it, then sets the dismissed flag before
     * notifying, so the callback already sees the flag.
     */
    override fun onAdDismissed() {
        val rewardedAd: RewardedAd? = AdState.yandexRewardedAd
        rewardedAd?.setAdEventListener(null)
        AdState.yandexRewardedAd = null
        StringUtils.logConcat("Preloaded Reward Ad", (secondary as Activity).getString(2131886688))
        AdState.rewardedAdDismissed = true
        (primary as RewardedAdCallback).onAdDismissed()
    }

    /**
     * Marks loading as finished and drops the shared loader before notifying the listener; a null
     * listener is skipped.
     */
    override fun onAdFailedToLoad(error: AdRequestError) {
        AdState.rewardedLoadFinished = true
        AppLogger.log("Preloaded Reward Ad" + (primary as Context).getString(2131886697) + error.description)
        AdState.rewardedLoader = null
        val callback = secondary as VpnAdListener?
        callback?.onAdFailedToLoad()
    }

    /**
     * The shared ad is cleared before the callback runs.
     */
    override fun onAdFailedToShow(adError: AdError) {
        AppLogger.log("Preloaded Reward Ad" + (secondary as Activity).getString(2131886700) + adError)
        AdState.yandexRewardedAd = null
        (primary as RewardedAdCallback).onAdShowFailed()
    }

    override fun onAdImpression(data: ImpressionData?) {
        StringUtils.logConcat("Preloaded Reward Ad", (secondary as Activity).getString(2131886690))
    }

    /**
     * The ad is stored in shared state before the listener is notified, so the listener can read
     * it at once.
     */
    override fun onAdLoaded(rewarded: RewardedAd) {
        AdState.rewardedLoadFinished = true
        AdState.yandexRewardedAd = rewarded
        StringUtils.logConcat("Preloaded Reward Ad", (primary as Context).getString(2131886698))
        val callback = secondary as VpnAdListener?
        callback?.onAdLoaded()
    }

    /**
     * The dismissed flag is cleared before notifying, so the callback does not see a value left
     * over from an earlier ad.
     */
    override fun onAdShown() {
        AdState.rewardedAdDismissed = false
        (primary as RewardedAdCallback).onAdShown()
        StringUtils.logConcat("Preloaded Reward Ad", (secondary as Activity).getString(2131886701))
    }

    /**
     * Only the reward type is passed on to the callback.
     */
    override fun onRewarded(reward: Reward) {
        AppLogger.log("Preloaded Reward Ad" + (secondary as Activity).getString(2131886689))
        reward.amount
        val type = reward.type
        (primary as RewardedAdCallback).onAdEvent(type)
    }

    /**
     * Kind 10 shows the native ad. Other kinds show it only when the activity's ad manager
     * currently allows ads to load.
     */
    override fun onAdLoaded() {
        when (kind) {
            10 -> {
                (primary as IntroActivity).adLoading = false
                val nativeAdRoot = ((secondary as HomeBinding).nativeAd as U1_2).c as ConstraintLayout
                ViewExtensions.show(nativeAdRoot)
            }
            else -> {
                if ((secondary as LanguageActivity).getAdManager().canLoadAds) {
                    val adRoot = ((primary as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout
                    ViewExtensions.show(adRoot)
                }
            }
        }
    }

    /**
     * Stores the holder and returns this for chaining; must be called before build.
     */
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        secondary = savedStateHandleHolder
        return this
    }

    companion object {
        /**
         * Depth-first, with each parent visited before its children; the recursion goes as deep as
         * the tree.
         */
        @JvmStatic
        fun visitTree(node: RuntimeNode, action: (RuntimeNode) -> Unit) {
            action(node)
            @Suppress("UNCHECKED_CAST")
            for (child in node.children as List<RuntimeNode>) {
                visitTree(child, action)
            }
        }
    }
}
