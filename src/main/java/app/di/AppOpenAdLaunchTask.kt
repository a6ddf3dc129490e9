/*
 * Waits eight seconds, then, only for non-premium users whose remote config has
 * should_show_app_open_ad set, either starts an AppOpenAdRequest or, when isRussianRegion() is
 * true, connects an AppOpenAdShower's loader to its listener and shows it.
 */
package app.di

import com.app.superFastVpnLite.VpnApplication
import kotlinx.coroutines.delay
import app.ads.AppOpenAdRequest
import app.ads.AppOpenAdShower

class AppOpenAdLaunchTask(val vpnApplication: VpnApplication) {
    suspend fun run(): Unit {
        delay(8000)
        if (!vpnApplication.sessionRepository.isPremiumUser()) {
            if (vpnApplication.firebaseRCRepository.remoteConfig.getBoolean("should_show_app_open_ad")) {
                if (!vpnApplication.firebaseRCRepository.isRussianRegion()) {
                    // Only the constructor is called here, and the object it returns is not kept.
                    AppOpenAdRequest(vpnApplication)
                } else {
                    val adShower = AppOpenAdShower(vpnApplication)
                    val listener = adShower.adLoadListener
                    adShower.adLoader.setAdLoadListener(listener)
                    adShower.show()
                }
            }
        }
    }
}
