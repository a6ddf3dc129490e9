/*
 * Holds the app's remote feature flags. A map of local defaults is registered, building the
 * manager starts a background fetch-and-activate on the given dispatcher, and each getter reads
 * one key from the shared FirebaseRemoteConfig. The fetch runs on its own, so a getter called
 * before activation finishes sees the default or a previously activated value, not the fresh one.
 */
package remoteconfig

import app.view2.AppUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RemoteConfigManager(
    @JvmField val remoteConfig: FirebaseRemoteConfig,
    coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * Values used for any key the fetched config lacks or before a fetch activates. Flags are
     * Booleans, the ad counters Longs, max_connection_duration an Int, and the two view names
     * Strings. For example, getSubscriptionView returns PRO_SCREEN_DEFAULT until a fetched value
     * replaces it.
     */
    private val defaults = mapOf(
        Pair("should_show_random_subscription_screens", false),
        Pair("should_show_pro_screen_after_splash", false),
        Pair("is_user_from_russian_region", false),
        Pair("should_show_pro_dialogs", true),
        Pair("should_show_app_open_ad_splash", false),
        Pair("should_splash_inter_ad", true),
        Pair("should_show_server_list_rv_banner", true),
        Pair("should_show_app_open_ad", true),
        Pair("should_show_connection_inter_ad", true),
        Pair("should_show_disconnect_inter_ad", true),
        Pair("should_show_home_screen_native", true),
        Pair("should_show_servers_screen_native", true),
        Pair("should_show_language_screen_native", true),
        Pair("should_show_split_screen_native", true),
        Pair("should_show_exist_dialog_native", true),
        Pair("should_show_rewarded_ad", true),
        Pair("should_show_app_update_dialog", true),
        Pair("should_show_connection_report_native", true),
        Pair("should_show_large_native", true),
        Pair("should_show_splash_banner", true),
        Pair("should_show_premium_banner", true),
        Pair("should_show_intro_native", true),
        Pair("should_show_server_list_inter", true),
        Pair("splash_inter_ad_counter", 1L),
        Pair("connection_inter_ad_counter", 1L),
        Pair("disconnect_inter_ad_counter", 1L),
        Pair("rewarded_ad_counter", 1L),
        Pair("random_time_ad_counter", 600000L),
        Pair("max_connection_duration", 18000),
        Pair("current_subscription_view", "PRO_SCREEN_DEFAULT"),
        Pair("current_pro_dialog_view", "PRO_DIALOG_DEFAULT")
    )

    init {
        // Loads the remote values in the background as soon as the manager exists
        CoroutineScope(coroutineDispatcher).launch {
            fetchAndActivate()
        }
    }

    suspend fun fetchAndActivate() {
        try {
            // Registers the defaults before fetching so that reads have a value even when the
            // fetch below fails.
            remoteConfig.setDefaultsAsync(defaults)
            remoteConfig.fetchAndActivate().await()
            AppUtils.logMessage("FirebaseRemoteConfig", "Values fetched and cached successfully! ${remoteConfig.getBoolean("is_user_from_russian_region")}")
        } catch (e: Exception) {
            // Any exception, such as a network failure coming through await, is only logged. The
            // getters then keep returning the defaults or the last activated values.
            AppUtils.logMessage("FirebaseRemoteConfig", "Fetch failed: ${e.message}")
        }
    }
    fun getSubscriptionView(): String {
        return remoteConfig.getString("current_subscription_view")
    }
    fun isRussianRegion(): Boolean {
        return remoteConfig.getBoolean("is_user_from_russian_region")
    }

    /** The home reward flow's names for the same switch: Yandex ad units instead of AdMob. */
    fun useYandexAds(): Boolean = isRussianRegion()
    /**
     * Reads the same region flag as useYandexAds, so the two are always true together. With the
     * default false, neither holds until a fetched value says so.
     */
    fun isPremiumUser(): Boolean = isRussianRegion()

    fun isPremiumBannerEnabled(): Boolean {
        return remoteConfig.getBoolean("should_show_premium_banner")
    }

    /** Whether the home screen shows its native ad. */
    fun isNativeAdEnabled(): Boolean {
        return remoteConfig.getBoolean("should_show_home_screen_native")
    }

    /**
     * This key lacks the word show, unlike its neighbours, so it must be copied exactly.
     * FirebaseRemoteConfig reads an unknown key as false without raising any error.
     */
    fun isSplashInterAdEnabled(): Boolean {
        return remoteConfig.getBoolean("should_splash_inter_ad")
    }

}
