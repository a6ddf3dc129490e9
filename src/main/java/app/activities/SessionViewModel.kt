/*
 * Fetches the server list on the given dispatcher and posts the result to one of two LiveData
 * pairs. load feeds serverList or serverError, while checkSession feeds statusLiveData as JSON or
 * eventLiveData. Both go through fetchServers, which registers first when the store has no user
 * token and saves the new token. It then asks serversRepository and writes a successful answer to
 * server.json.
 */
package app.activities

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.countries.CountriesRepository
import app.prefs.SessionStore
import app.tagged.PrimaryTagged
import app.tagged.SecondaryTagged
import app.tagged.SingleEventLiveData
import app.tagged.TaggedValue
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import com.app.superFastVpnLite.core.network.models.userRegistration.UserRegistrationRemoteDto
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import remoteconfig.SettingsRepository
import java.io.File

/**
 * Fetches the server list for the splash (load) and the server list screen (checkSession). An
 * install without a token registers first; the list is then kept as "server.json" in the external
 * files dir, where the list screens read it.
 */
class SessionViewModel(
    application: Application,
    private val dispatcher: CoroutineDispatcher,
    private val serversRepository: CountriesRepository,
    private val registrationRepository: CountriesRepository,
    private val sessionRepository: SettingsRepository
) : AndroidViewModel(application) {

    /**
     * Read through the repository on each access and cast to SessionStore; the cast throws
     * ClassCastException if the source holds another type.
     */
    private val store: SessionStore
        get() = sessionRepository.source.c as SessionStore

    val serverList = SingleEventLiveData()
    val serverError = SingleEventLiveData()
    val statusLiveData = MutableLiveData<JSONObject?>()
    val eventLiveData = MutableLiveData<String?>()

    /**
     * runBlocking waits on the calling thread for the first DataStore snapshot; a key that was
     * never written reads as false.
     */
    val isTermsAccepted: Boolean
        get() = runBlocking {
            store.settingsDataStore(store.context).data.first()[SessionStore.keyTermsAcceptedKey] ?: false
        }

    fun load() {
        viewModelScope.launch(dispatcher) {
            val result = fetchServers()
            if (result is SecondaryTagged) serverList.postValue(result.value as ServersListRemoteDto)
            else serverError.postValue(result.tag)
        }
    }

    fun checkSession() {
        viewModelScope.launch(dispatcher) {
            val result = fetchServers()
            // The DTO goes through Gson to JSON text and then into a JSONObject, so observers get
            // plain JSON rather than the DTO.
            if (result is SecondaryTagged) statusLiveData.postValue(JSONObject(Gson().toJson(result.value)))
            else eventLiveData.postValue(result.tag)
        }
    }

    private suspend fun fetchServers(): TaggedValue {
        // Only an empty token triggers registration, so once a token is saved, later calls go
        // straight to the server list.
        if (store.getUserToken().isEmpty()) {
            val registration = registrationRepository.fetchCountries(store.getOrCreateUserUuid())
            if (registration !is SecondaryTagged) return registration
            val answer = registration.value as UserRegistrationRemoteDto
            // A registration answer whose state is false becomes a failure carrying the server's
            // message, and no token is saved.
            if (!answer.state) return PrimaryTagged(1, null, answer.message)
            store.settingsDataStore(store.context).edit { it[SessionStore.userTokenKey] = answer.response.token }
        }
        val result = serversRepository.fetchCountries("")
        if (result is SecondaryTagged) {
            // Each success overwrites server.json; on failure the previous file is left as it was.
            File(getApplication<Application>().getExternalFilesDir(null), "server.json").writeText(Gson().toJson(result.value))
        }
        return result
    }
}
