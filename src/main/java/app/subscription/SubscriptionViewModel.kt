/*
 * Publishes the stored premium flag and a plan list as LiveData, and exposes the application's
 * billing manager. A screen calls load, which reads the flag on the IO dispatcher and posts both
 * values. Observers see the values on the main thread some time after load returns, not during the
 * call.
 */
package app.subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.SessionStore
import app.purchases.BillingManager
import com.app.superFastVpnLite.VpnApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.SettingsRepository

/**
 * The subscription state and plans. The state is the stored premium flag, which only a purchase
 * sets; purchases go through billingManager.
 */
class SubscriptionViewModel(
    application: Application,
    private val sessionRepository: SettingsRepository
) : AndroidViewModel(application) {

    /**
     * The repository's source is cast to SessionStore. Any other source throws ClassCastException
     * when this view model is constructed.
     */
    val prefs = SubscriptionPrefs(sessionRepository.source.c as SessionStore)

    val subscriptionState = MutableLiveData<Boolean>()
    val plansLiveData = MutableLiveData<List<Any>>()

    /** The app's billing connection; the pro screen subscribes through it. */
    val billingManager: BillingManager? = (application as? VpnApplication)?.billingManager

    fun load() {
        // The work runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the read finishes.
        viewModelScope.launch(Dispatchers.IO) {
            // The call uses postValue rather than setValue because this runs on an IO thread. If
            // load runs twice quickly, observers may see only the latest value.
            subscriptionState.postValue(sessionRepository.isPremiumUser())
            plansLiveData.postValue(emptyList())
        }
    }
}
