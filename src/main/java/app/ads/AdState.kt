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

    /** When false, InterstitialAdManager requests nothing. */
    @JvmField var isEnabled: Boolean = true

    // App open (splash)
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var secondaryAppOpenAd: AppOpenAd? = null
    @JvmField var appOpenLoadCallback: Any? = null
    @JvmField var appOpenLoadTime: Long = 0L
    @JvmField var isAppOpenShowing: Boolean = false
    @JvmField var canShowAppOpen: Boolean = true

    // AdMob interstitials: the connect (splash) slot and the disconnect slot
    @JvmField var admobInterstitial: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var connectInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd?
        get() = admobInterstitial
        set(value) { admobInterstitial = value }
    var disconnectLoader: com.google.android.gms.ads.interstitial.InterstitialAd?
        get() = admobInterstitial
        set(value) { admobInterstitial = value }
    @JvmField var disconnectInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var disconnectAd: com.google.android.gms.ads.interstitial.InterstitialAd?
        get() = disconnectInterstitialAd
        set(value) { disconnectInterstitialAd = value }
    /** Set when the connect interstitial load has answered, loaded or not. */
    @JvmField var connectAdLoadFinished: Boolean = false

    // Yandex interstitial: one slot for connect and disconnect
    @JvmField var yandexInterstitial: InterstitialAd? = null
    var interstitialAd: InterstitialAd?
        get() = yandexInterstitial
        set(value) { yandexInterstitial = value }
    @JvmField var interstitialLoader: InterstitialAdLoader? = null
    @JvmField var interstitialLoadTime: Long = 0L

    /**
     * False from the end of an interstitial until the cool-down (timerDelay) is over; no
     * interstitial is shown meanwhile. InterstitialAdManager calls it isTimerRunning.
     */
    @JvmField var canShowInterstitial: Boolean = true
    var isTimerRunning: Boolean
        get() = canShowInterstitial
        set(value) { canShowInterstitial = value }
    @JvmField var timerDelay: Long = 30000L
    /** The in-memory copy of the stored "can_reloaded_admob" permission. */
    @JvmField var canReload: Boolean = false
    /** False while an interstitial is on screen. */
    @JvmField var isReadyToReload: Boolean = true
    /** The wait before a preload that follows another one. */
    @JvmField var reloadDelayMillis: Long = 5000L

    // Rewarded, native and banner ads
    @JvmField var rewardedAd: RewardedAd? = null
    @JvmField var yandexRewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd? = null
    @JvmField var rewardedLoadTime: Long = 0L
    @JvmField var rewardedInterstitialAd: RewardedInterstitialAd? = null
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var yandexNativeAd: com.yandex.mobile.ads.nativeads.NativeAd? = null
    @JvmField var nativeAdView: Any? = null
    @JvmField var bannerAd: AdView? = null
    @JvmField var yandexBannerAd: BannerAdView? = null

    // Splash lifecycle
    @JvmField var splashStarted: Boolean = false
    @JvmField var splashVisible: Boolean = false
    @JvmField var splashDestroyed: Boolean = false
}
