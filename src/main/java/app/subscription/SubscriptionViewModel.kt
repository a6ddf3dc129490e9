package app.subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.SettingsRepository

/**
 * The subscription state and plans. This build has no billing client, so no plan is offered and no
 * purchase is ever found: the state is the stored premium flag, which only a purchase would set.
 */
class SubscriptionViewModel(
    application: Application,
    private val sessionRepository: SettingsRepository
) : AndroidViewModel(application) {

    val prefs = SubscriptionPrefs(sessionRepository.source.c as SessionStore)

    val subscriptionState = MutableLiveData<Boolean>()
    val plansLiveData = MutableLiveData<List<Any>>()

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            subscriptionState.postValue(sessionRepository.isPremiumUser())
            plansLiveData.postValue(emptyList())
        }
    }
}
