/*
 * Lets one class fill several unrelated roles, each chosen by which constructor built it and by
 * the kind code: a ViewPager2 page source, queries on work dependencies and tags, a stack-trace
 * trimmer, a settings fetcher that caches JSON to a file, and listeners for Yandex interstitial,
 * rewarded and native ads. The two fields target and source hold the objects each role needs, and
 * every method casts them to the types it expects. Calling a method on an instance built for
 * another role therefore fails with a ClassCastException. The ad callbacks update the shared
 * AdState flags first and then pass the event on to a chained AdCallback or RewardedAdCallback
 * held in source or target.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.contract.Registry
import app.context.BaseContext
import app.context.ContextScope
import app.ads.AdPreferences
import app.home.actions.RewardedAdCallback
import app.ads.AdCallback
import app.ui.ViewExtensions
import app.ui3.StringUtils
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.app.superFastVpnLite.feature.introScreen.IntroActivity
import com.app.superFastVpnLite.feature.language.LanguageActivity
import com.google.android.gms.internal.measurement.U1_2
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import app.ads.AdState
import app.binding.GoogleAdTextHolder
import binding.LanguageBinding
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import database.AppDatabase
import database.StatementQuery
import databinding.HomeBinding
import dotsindicator.DotsPageListener
import androidx.viewpager2.widget.ViewPager2
import app.ads.AppLogger
import app.ui.NativeAdEventListener

/**
 * Object shared by several unrelated roles; [kind] selects the role where behaviour differs.
 */
class MultiRoleWrapper private constructor(val kind: Int, var target: Any?, val source: Any?) : PageSource, BaseContext, SettingsSource, StackTraceFilter, AdCallback, InterstitialAdLoadListener, RewardedAdEventListener {

    /**
     * Only kind and source are given here; target starts as null and is filled in later, as
     * addListener does for the pager role.
     */
    constructor(source: Any?, kind: Int) : this(kind, null, source)

    /**
     * The flag is ignored, and the two objects come in the other order: source first, then
     * target.
     */
    constructor(kind: Int, source: Any?, target: Any?, flag: Boolean) : this(kind, target, source)

    /**
     * The arguments come in a different order, but all three are passed straight through to the
     * same fields.
     */
    constructor(target: Any?, kind: Int, source: Any?) : this(kind, target, source)

    /**
     * Database role: target is the database, and source is a RoomHelper whose second argument
     * depends on kind; kind 5 gives RoomHelper(database, 6), and any other kind gives
     * RoomHelper(database, 0).
     */
    constructor(database: AppDatabase?, kind: Int) : this(kind, database, if (kind != 5) RoomHelper(database, 0) else RoomHelper(database, 6))

    /**
     * Stack-trace role with kind 9: target is the array of filters that filterStackTrace tries in
     * order, and BackoffConfig(16) in source is the last resort.
     */
    constructor(filters: Array<StackTraceFilter>?) : this(9, filters, BackoffConfig(16))

    /**
     * For any kind other than 17, target and source are both the boxed Int 1; kind 17 gets a new
     * NativeAdEventListener as target, which the registry getter expects, and ContextScope.V1 as
     * source.
     */
    constructor(kind: Int) : this(if (kind != 17) kind else 17, if (kind != 17) 1 else NativeAdEventListener(), if (kind != 17) 1 else ContextScope.V1)

    override fun addListener(f: DotsPageListener) {
        // The callback is kept in target so removeListener can unregister the same instance; a
        // second addListener overwrites it, so only the latest callback can be removed later.
        val pageListener = PageListenerImpl(f)
        this.target = pageListener
        (source as ViewPager2).registerOnPageChangeCallback(pageListener)
    }

    override val scope: ContextScope get() {
        // Kind 3 returns source directly as a ContextScope; every other kind casts source to
        // ScopeProvider.
        return when (kind) {
            3 -> source as ContextScope
            else -> (source as ScopeProvider)
        }
    }

    fun createMarkerFile() {
        // target holds the marker file name, and source holds the MarkerDirectory it goes in.
        val markerName = target as String
        try {
            val markerDirectory = source as MarkerDirectory
            // createNewFile only makes an empty file; an I/O failure is logged below and never
            // thrown to the caller.
            File(markerDirectory.directory as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    override fun currentPosition(): Int {
        return (source as ViewPager2).currentItem
    }

    /**
     * Returns the ids of the work specs that depend on prerequisiteId; a null id is bound as SQL
     * NULL, which "=" never matches, so the list comes back empty.
     */
    fun getDependentWorkSpecIds(prerequisiteId: String?): ArrayList<String> {
        val statement = StatementQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, prerequisiteId)
        }
        val database = target as AppDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement)
        try {
            // The list is sized to the row count, so it never has to grow while rows are read.
            val arrayList = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            // The cursor and statement are released on both paths: before the return on success,
            // and before the rethrow on failure, so any read error still reaches the caller.
            cursor.close()
            statement.release()
            return arrayList
        } catch (th: Throwable) {
            cursor.close()
            statement.release()
            throw th
        }
    }

    override val registry: Registry get() {
        // Kind 3 reads target as a Registry; other kinds read it as the NativeAdEventListener that
        // the kind-17 constructor stores.
        return when (kind) {
            3 -> target as Registry
            else -> (target as NativeAdEventListener)
        }
    }

    override fun getCount(): Int {
        val adapter = (source as ViewPager2).adapter
        // A pager with no adapter counts as having zero pages.
        return adapter?.itemCount ?: 0
    }

    override fun filterStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // A trace of 1024 frames or fewer is returned untouched.
        if (elements.size <= 1024) {
            return elements
        }
        var filtered = elements
        // Filters run in array order and stop as soon as a result fits; for example, 3000 frames
        // that the first filter cuts to 900 end the loop and return 900.
        for (stackTraceFilter in (target as Array<StackTraceFilter>)) {
            if (filtered.size <= 1024) {
                break
            }
            filtered = stackTraceFilter.filterStackTrace(elements)
        }
        // If no filter brought the trace to 1024 frames or fewer, the BackoffConfig in source
        // trims the last result.
        return if (filtered.size > 1024) (source as BackoffConfig).filterStackTrace(filtered) else filtered
    }

    override fun setPage(i: Int) {
        (source as ViewPager2).setCurrentItem(i, true)
    }

    /**
     * If addListener was never called, target is null and nothing is unregistered.
     */
    override fun removeListener() {
        (target as PageListenerImpl?)?.let {
            (source as ViewPager2).unregisterOnPageChangeCallback(it)
        }
    }

    override fun hasItems(): Boolean {
        val pager = source as ViewPager2
        val adapter = pager.adapter
        return adapter != null && adapter.itemCount > 0
    }

    override fun fetchSettings(o: Any?): Task<*> {
        // This blocks the calling thread until the executor finishes Listener(this, 5); a null
        // result skips caching and any settings update.
        val settingsJson: JSONObject? = ((target as AppInfo).workers.executor.submit(Listener(this, 5)).get() as JSONObject?)
        if (settingsJson != null) {
            val holder = source as BindingHolder
            val commonSettings: SettingsResult = (holder.parser as SettingsParser).parse(settingsJson)
            val expiresAt = commonSettings.expiresAt
            val cacheFiles = holder.cache as CacheFiles
            var fileWriter: FileWriter? = null
            // Level 2 is Log.VERBOSE, so this message appears only when verbose logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                // The expiry from the parsed settings is written into the JSON, so the cached copy
                // carries it.
                settingsJson.put("expires_at", expiresAt)
                fileWriter = FileWriter(cacheFiles.file as File)
                fileWriter.write(settingsJson.toString())
                fileWriter.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // The writer is closed quietly in every case, including when the FileWriter
                // constructor failed and left it null.
                IoUtils.closeQuietly(fileWriter, "Failed to close settings writer.")
            }
            BindingHolder.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (holder.request as SettingsRequest).instanceId
            // Mode 0 is MODE_PRIVATE, and apply saves the instance identifier in the background.
            val editor = (holder.host as Context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (holder.settings as AtomicReference<Any?>).set(commonSettings)
            ((holder.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(commonSettings)
        }
        // The returned task is always already complete with null; real settings reach waiters
        // through settingsTask, and trySetResult ignores a second completion.
        return Tasks.forResult(null)
    }

    fun getTagsForWorkSpecId(workSpecId: String?): ArrayList<String> {
        // DISTINCT lists each tag once, and a null work spec id matches no rows.
        val statement = StatementQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val database = target as AppDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement)
        try {
            val arrayList = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            cursor.close()
            statement.release()
            return arrayList
        } catch (th: Throwable) {
            cursor.close()
            statement.release()
            throw th
        }
    }

    override fun onAdLoaded() {
        // Kinds 10, 11 and 13 hide their placeholders once a native ad loads; every other kind
        // shows the FrameLayout container and passes the event on.
        when (kind) {
            10 -> {
                (target as HomeActivity).isResumed = false
                val holder = source as BindingHolder
                val placeholderRoot: ConstraintLayout =
                    ((holder.placeholder as ViewBindingRoot).root as ConstraintLayout)
                ViewExtensions.hide(placeholderRoot)
                val hostRoot: ConstraintLayout =
                    ((holder.host as U1_2).c as ConstraintLayout)
                ViewExtensions.hide(hostRoot)
            }

            11 -> {
                val placeholderRoot: ConstraintLayout =
                    (((target as HomeBinding).adPlaceholder as ViewBindingRoot).root as ConstraintLayout)
                ViewExtensions.hide(placeholderRoot)
                (source as IntroActivity).isHandled = true
                (source as IntroActivity).adLoading = false
            }

            13 -> {
                val placeholderRoot: ConstraintLayout =
                    (((target as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout)
                ViewExtensions.hide(placeholderRoot)
            }

            else -> {
                ViewExtensions.show(target as FrameLayout)
                // The chained callback may be null, in which case only the container is shown.
                val ad: AdCallback? = source as AdCallback?
                ad?.onAdLoaded()
            }
        }
    }

    override fun onAdClicked() {
        // In the rewarded-ad role, source must be an Activity, because the log text comes from its
        // string resources.
        StringUtils.logEvent("Preloaded Reward Ad", (source as Activity).getString(R.string.ad_clicked))
    }

    override fun onAdDismissed() {
        // The listener is detached and the shared ad is cleared, so the dismissed ad cannot
        // deliver more events; the dismissed flag is set before target is told.
        val rewardedAd: RewardedAd? = AdState.yandexRewardedAd
        rewardedAd?.setAdEventListener(null)
        AdState.yandexRewardedAd = null
        StringUtils.logEvent("Preloaded Reward Ad", (source as Activity).getString(R.string.ad_dismissed))
        AdState.rewardedAdDismissed = true
        (target as RewardedAdCallback).onAdDismissed()
    }

    /**
     * A failed interstitial load still sets the load-finished flag and the connect-ad preference
     * to true, as a success does, but leaves AdState.interstitialAd null.
     */
    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        val mContext = target as Context
        AppLogger.log("Preloaded " + mContext.getString(R.string.ad_failed) + "\n" + adRequestError)
        AdState.interstitialLoadFinished = true
        AdPreferences.setConnectAdPreloaded(mContext, true)
        AdState.interstitialAd = null
        val adCallback = source as AdCallback?
        adCallback?.onAdFailedToLoad()
    }

    override fun onAdFailedToShow(adError: AdError) {
        AppLogger.log("Preloaded Reward Ad" + (source as Activity).getString(R.string.ad_failed_to_show) + adError)
        // Unlike onAdDismissed, this clears the shared rewarded ad without detaching its listener,
        // then reports the failure to target.
        AdState.yandexRewardedAd = null
        (target as RewardedAdCallback).onAdShowFailed()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        StringUtils.logEvent("Preloaded Reward Ad", (source as Activity).getString(R.string.ad_impression))
    }

    /**
     * The loaded interstitial is kept in AdState for later display, and then the chained callback,
     * if any, is told.
     */
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val mContext = target as Context
        StringUtils.logEvent("Preloaded ", mContext.getString(R.string.ad_loaded))
        AdState.interstitialLoadFinished = true
        AdPreferences.setConnectAdPreloaded(mContext, true)
        AdState.interstitialAd = interstitialAd
        val adCallback = source as AdCallback?
        adCallback?.onAdLoaded()
    }

    override fun onAdShown() {
        // The dismissed flag is reset before target is notified, so it reads false while the ad is
        // on screen.
        AdState.rewardedAdDismissed = false
        (target as RewardedAdCallback).onAdShown()
        StringUtils.logEvent("Preloaded Reward Ad", (source as Activity).getString(R.string.ad_show))
    }

    override fun onRewarded(reward: Reward) {
        AppLogger.log("Preloaded Reward Ad" + (source as Activity).getString(R.string.ad_rewarded))
        reward.amount
        // Only the reward type is passed on to target.
        val rewardType = reward.type
        (target as RewardedAdCallback).onAdEvent(rewardType)
    }

    override fun onAdFailedToLoad() {
        // This mirrors onAdLoaded: kind 10 shows the host root again, kinds 11 and 13 show their
        // placeholder only when the activity's ad config is enabled, and the default hides the
        // container.
        when (kind) {
            10 -> {
                (target as HomeActivity).isResumed = false
                val hostRoot: ConstraintLayout =
                    (((source as BindingHolder).host as U1_2).c as ConstraintLayout)
                ViewExtensions.show(hostRoot)
            }

            11 -> {
                if ((source as IntroActivity).getAdConfig().isEnabled){
                    val placeholderRoot: ConstraintLayout =
                        (((target as HomeBinding).adPlaceholder as ViewBindingRoot).root as ConstraintLayout)
                    ViewExtensions.show(placeholderRoot)
                }
            }

            13 -> {
                if ((source as LanguageActivity).getAdConfig().isEnabled){
                    val placeholderRoot: ConstraintLayout =
                        (((target as LanguageBinding).nativeAd as GoogleAdTextHolder).root as ConstraintLayout)
                    ViewExtensions.show(placeholderRoot)
                }
            }

            else -> {
                ViewExtensions.hide(target as FrameLayout)
                val ad: AdCallback? = source as AdCallback?
                ad?.onAdFailedToLoad()
            }
        }
    }

    /** Returns true when none of the prerequisites of the given work spec is still pending. */
    fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean {
        // COUNT(*)=0 gives 1 when no dependency row points to a prerequisite whose state is not 2;
        // for example, prerequisites in states 2 and 0 count 1 and give false, and a spec with no
        // dependencies gives true.
        val statement = StatementQuery.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)"
        )
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val database = target as AppDatabase
        database.assertNotSuspendingTransaction()
        val cursor = database.query(statement)
        try {
            // An empty cursor yields false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun toString(): String {
        // Only kind 16 has its own text; every other kind uses the default Object string.
        if (kind != 16) {
            return super.toString()
        }
        var str: String = "[ "
        if (target != null) {
            // The range 0..8 prints the first nine Holder values, then the Holder itself; a null
            // target gives "[ ] null".
            for (i in 0..8) {
                str =
                    str + (target as Holder).values[i] + " "
            }
        }
        return "$str] " + target as Holder?
    }
}
