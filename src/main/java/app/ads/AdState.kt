/*
 * Holds, in one process-wide object, the loaded ads of every network, their load times, and the
 * flags that gate loading and showing across the splash, home and list screens. All fields are
 * plain mutable statics with no synchronization. Helpers convert "HH:mm:ss" text to milliseconds,
 * read remote-config booleans and build the emoji font config.
 */
package app.ads

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

/**
 * The ads shared across screens and the flags that gate loading and showing them. A slot the code
 * reaches under two names is one field here, the second name reading and writing the same field.
 */
object AdState {

    /** The downloadable-font emoji config for context, or null when no font provider is installed. */
    @JvmStatic
    fun createFontConfig(context: android.content.Context): app.emoji.FontConfig? =
        androidx.emoji2.text.DefaultEmojiCompatConfig.create(context)?.let { app.emoji.FontConfig(app.emoji.FontMetadataLoader(it)) }

    /** When false, InterstitialAdManager requests nothing. */
    @JvmField var isEnabled: Boolean = true
    /** isEnabled as the pro dialog (DialogClickAction) names it. */
    var adEnabled: Boolean
        get() = isEnabled
        set(value) { isEnabled = value }

    /** Set while the subscription screen is left (destroyed) and cleared when it resumes. */
    @JvmField var isPause: Boolean = false

    // App open (splash)
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var secondaryAppOpenAd: AppOpenAd? = null
    /**
     * Typed Any?, so callers cast it back to whatever load callback they stored.
     */
    @JvmField var appOpenLoadCallback: Any? = null
    /**
     * Epoch milliseconds of the last AdMob app open load, as AppOpenAdRequest records it; 0 until
     * a load succeeds.
     */
    @JvmField var appOpenLoadTime: Long = 0L
    @JvmField var isAppOpenShowing: Boolean = false
    /**
     * Starts true, so app open ads may show until a caller turns this off.
     */
    @JvmField var canShowAppOpen: Boolean = true
    /** The Yandex app open ad loaded by AppOpenAdShower. */
    @JvmField var yandexAppOpenAd: com.yandex.mobile.ads.appopenad.AppOpenAd? = null

    // AdMob interstitials: the connect (splash) slot and the disconnect slot
    @JvmField var admobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Alias of admobInterstitial, so assigning here replaces the same ad that primaryInterstitial
     * prefers.
     */
    var connectInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?
        get() = admobInterstitial
        set(value) { admobInterstitial = value }
    @JvmField var disconnectInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Alias of disconnectInterstitialAd, which fallbackInterstitial also returns.
     */
    var disconnectAd: com.google.android.gms.ads.interstitial.InterstitialAd?
        get() = disconnectInterstitialAd
        set(value) { disconnectInterstitialAd = value }
    /** Set when the connect interstitial load has answered, loaded or not. */
    @JvmField var connectAdLoadFinished: Boolean = false
    /**
     * Alias of connectAdLoadFinished; it stays true after a load answers until a caller clears it.
     */
    var interstitialLoadFinished: Boolean
        get() = connectAdLoadFinished
        set(value) { connectAdLoadFinished = value }

    // Yandex interstitial: one slot for connect and disconnect
    @JvmField var yandexInterstitial: InterstitialAd? = null
    /**
     * Alias of yandexInterstitial, the ad primaryInterstitial returns when no AdMob interstitial
     * is held.
     */
    var interstitialAd: InterstitialAd?
        get() = yandexInterstitial
        set(value) { yandexInterstitial = value }
    /**
     * The Yandex interstitial loader, kept between loads.
     */
    @JvmField var interstitialLoader: InterstitialAdLoader? = null
    @JvmField var interstitialLoadTime: Long = 0L

    /**
     * False from the end of an interstitial until the cool-down (timerDelay) is over; no
     * interstitial is shown meanwhile. InterstitialAdManager calls it isTimerRunning.
     */
    @JvmField var canShowInterstitial: Boolean = true
    /**
     * Reads and writes canShowInterstitial itself, so true means an interstitial may be shown.
     */
    var isTimerRunning: Boolean
        get() = canShowInterstitial
        set(value) { canShowInterstitial = value }
    /**
     * Cool-down length in milliseconds: 30000 ms is a 30-second cool-down.
     */
    @JvmField var timerDelay: Long = 30000L
    /** The in-memory copy of the stored "can_reloaded_admob" permission. */
    @JvmField var canReload: Boolean = false
    /** False while an interstitial is on screen. */
    @JvmField var isReadyToReload: Boolean = true
    /** The wait before a preload that follows another one. */
    @JvmField var reloadDelayMillis: Long = 5000L

    // Rewarded, native and banner ads
    @JvmField var primaryRewardedAd: RewardedAd? = null
    /**
     * The Yandex rewarded slot, also returned as extraTimeAdCached.
     */
    @JvmField var yandexRewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd? = null
    /** The Yandex rewarded loader on its way, and whether its last load has answered (loaded or not). */
    @JvmField var rewardedLoader: com.yandex.mobile.ads.rewarded.RewardedAdLoader? = null
    @JvmField var rewardedLoadFinished: Boolean = false
    /** Set when the rewarded ad is dismissed, cleared when one shows. */
    @JvmField var rewardedAdDismissed: Boolean = false
    @JvmField var rewardedLoadTime: Long = 0L
    /**
     * AdMob rewarded interstitial slot, also read as rewardedInterstitialAd, googleRewardedAd and
     * extraTimeAdBackup.
     */
    @JvmField var secondaryRewardedAd: RewardedInterstitialAd? = null
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Alias of nativeAd: the same AdMob native ad under a second name.
     */
    var googleNativeAd: NativeAd?
        get() = nativeAd
        set(value) { nativeAd = value }
    /** The "native small" ad on show, destroyed before the next native load. */
    @JvmField var currentNativeAd: NativeAd? = null
    /** When false, NativeAdHelper loads no native ad. */
    @JvmField var canLoadAds: Boolean = true

    /** A remote-config flag, read from the shared FirebaseRemoteConfig instance. */
    @JvmStatic
    fun isFlagEnabled(key: String): Boolean = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean(key)
    @JvmField var yandexNativeAd: com.yandex.mobile.ads.nativeads.NativeAd? = null
    /**
     * Typed Any?, so callers cast it back to its view type.
     */
    @JvmField var nativeAdView: Any? = null
    /**
     * AdMob and Yandex banner views are kept in separate fields, unlike the single Yandex
     * interstitial slot.
     */
    @JvmField var bannerAd: AdView? = null
    @JvmField var yandexBannerAd: BannerAdView? = null
    // Home: the disconnect interstitials (AdMob first, Yandex as fallback) and whether a rewarded ad was shown
    val primaryInterstitial: Any? @JvmStatic get() = admobInterstitial ?: yandexInterstitial
    /**
     * Returns only the AdMob disconnect slot; no Yandex ad is consulted here.
     */
    val fallbackInterstitial: Any? @JvmStatic get() = disconnectInterstitialAd
    /** Set while the server-list interstitial is to be shown; cleared when it is dismissed. */
    @JvmField var serverListInterPending: Boolean = false
    @JvmField var rewardedShown: Boolean = false
    // Home add-time: the rewarded ads that give extra time (primary, backup, cached), whether the
    // offer is on, and whether the server list was opened once (its interstitial skips the first open)
    // (the AdMob rewarded ad, the AdMob rewarded interstitial, the Yandex rewarded ad: the slots above)
    val extraTimeAd: Any? @JvmStatic get() = rewardedAd
    /**
     * Reads through rewardedInterstitialAd to secondaryRewardedAd, so the backup is the same ad
     * under another name.
     */
    val extraTimeAdBackup: Any? @JvmStatic get() = rewardedInterstitialAd
    val extraTimeAdCached: Any? @JvmStatic get() = yandexRewardedAd
    // The rewarded slots as Home's reward flow names them: primaryRewardedAd (cached) and
    // secondaryRewardedAd; useGoogleRewarded lets the first-run flow request an AdMob
    // ad, rewardedReloadNeeded lets the later flow request a new one.
    var rewardedAd: RewardedAd?
        get() = primaryRewardedAd
        set(value) { primaryRewardedAd = value }
    /**
     * Shares a backing field with rewardedAd and extraTimeAd: clearing any one of these names
     * clears all three.
     */
    var googleRewardedAdCached: RewardedAd?
        get() = primaryRewardedAd
        set(value) { primaryRewardedAd = value }
    var rewardedInterstitialAd: RewardedInterstitialAd?
        get() = secondaryRewardedAd
        set(value) { secondaryRewardedAd = value }
    var googleRewardedAd: RewardedInterstitialAd?
        get() = secondaryRewardedAd
        set(value) { secondaryRewardedAd = value }
    /**
     * Both start true, so neither flow is held back until a caller clears its flag.
     */
    @JvmField var useGoogleRewarded: Boolean = true
    @JvmField var rewardedReloadNeeded: Boolean = true
    /**
     * Off by default until a caller sets it.
     */
    @JvmField var addTimeAdEnabled: Boolean = false
    @JvmField var serverListOpenedOnce: Boolean = false

    /** "HH:mm:ss" (or fewer fields) as milliseconds; null or unparsable text counts as 0. */
    @JvmStatic
    fun parseDurationMillis(text: String?): Long =
        (text ?: "0").split(":").fold(0L) { acc, part -> acc * 60 + (part.trim().toLongOrNull() ?: 0L) } * 1000L

    // Splash lifecycle
    @JvmField var splashStarted: Boolean = false
    @JvmField var splashVisible: Boolean = false
    @JvmField var splashDestroyed: Boolean = false

    // Cleared before leaving for an outside screen (system settings, browser, store)
    @JvmField var shouldShowAd: Boolean = true
    @JvmField var initialAd: Boolean = true
}
