/*
 * Hands the pro screen the billing connection's state, plan list and purchase result, read once at
 * construction from the application's billing manager, along with subscription preferences built
 * over the session store behind the settings repository.
 */
package premium

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.di.SingletonComponentImpl
import app.prefs.SessionStore
import app.subscription.SubscriptionPrefs
import com.app.superFastVpnLite.VpnApplication
import remoteconfig.SettingsRepository

/**
 * The billing side of the pro screen: the connection state, the plans with prices and the result of
 * a launched purchase, all from the app's billing connection.
 */
class PremiumViewModel(application: Application) : AndroidViewModel(application) {

    private val billingManager = (application as VpnApplication).billingManager

    /**
     * Both casts throw ClassCastException unless the application is VpnApplication and its
     * component is SingletonComponentImpl.
     */
    private val sessionRepository = ((application as VpnApplication).generatedComponent() as SingletonComponentImpl).settingsRepositoryProvider.get() as SettingsRepository

    val prefs = SubscriptionPrefs(sessionRepository.source.c as SessionStore)

    val billingState = billingManager.billingState

    val productList = billingManager.productList

    val purchaseResult = billingManager.purchaseResult
}
