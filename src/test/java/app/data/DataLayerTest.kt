/*
 * Runs the real repositories and view models against the stub backend, with Robolectric supplying
 * the application, its files directory and the main looper. JUnit builds a new instance for each
 * test method, so each test starts its own backend. Retrofit services are built per client over
 * that backend's URL. Asynchronous results are awaited by idling the main looper between short
 * sleeps until a value arrives or a deadline passes.
 */
package app.data

import android.app.Application
import android.os.Looper
import app.activities.SessionViewModel
import app.countries.CountriesRepository
import app.home.actions.ModeCountdownTimer
import app.home.actions.StopwatchViewModel
import app.network.AuthInterceptor
import app.prefs.SessionStore
import app.repository.ApiRepository
import app.servers.ServerCategoryLoader
import app.tagged.SecondaryTagged
import backend.StubBackend
import com.app.superFastVpnLite.core.network.apiClient.ApiService
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import com.google.android.gms.internal.measurement.U1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.SettingsRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The data layer against the stub backend: registration, the token on the server-list call, the
 * server list kept as server.json, the country names, and SettingsRepository meeting SessionStore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val base = StubBackend.start(0)

    /**
     * Each call builds a separate Retrofit over the given client, so services made from different
     * clients differ only in the interceptors those clients carry.
     */
    private fun service(client: OkHttpClient): ApiService = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(GsonConverterFactory.create()).client(client).build().create(ApiService::class.java)

    @Test
    fun sessionViewModelRegistersAndLoadsServers() {
        val store = SessionStore(app)
        val settings = SettingsRepository(U1_2(store), app)
        // Of the three services only the second carries AuthInterceptor, which is bound to the
        // same settings and store that the test later checks for a saved token.
        val api = ApiRepository(
            service(OkHttpClient()),
            service(OkHttpClient.Builder().addInterceptor(AuthInterceptor(settings)).build()),
            service(OkHttpClient())
        )
        val viewModel = SessionViewModel(
            app, Dispatchers.IO,
            CountriesRepository(api, Dispatchers.IO, 2), CountriesRepository(api, Dispatchers.IO, 1), settings
        )
        // Checked before load, against a store nothing has written to yet.
        assertFalse(viewModel.isTermsAccepted)
        viewModel.load()
        // Polls for up to ten seconds. Dispatchers.IO work runs on real threads, but anything
        // posted to the main looper lands only when Robolectric's paused looper is idled, so both
        // the idle and the sleep are needed.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.serverList.value == null && viewModel.serverError.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The error is asserted null first, so a failed load is reported as an error rather than
        // as a cast failure on the next line.
        assertEquals(null, viewModel.serverError.value)
        val list = viewModel.serverList.value as ServersListRemoteDto
        // The stub's list has five servers, and the next line requires it to mix premium and free
        // ones.
        assertEquals(5, list.servers.size)
        assertTrue(list.servers.any { it.premium } && list.servers.any { !it.premium })
        assertTrue(runBlocking { store.getUserToken() }.isNotEmpty())
        // The list must be kept in server.json under the external files directory, the location
        // ServerConfigLoader reads a file name from. Finding the stub's address in it shows the
        // downloaded list was written.
        val saved = File(app.getExternalFilesDir(null), "server.json")
        assertTrue(saved.readText().contains("203.0.113.10"))
        // The list screens read the kept file back, grouped by country and by first tag.
        val categories = runBlocking { ServerCategoryLoader.loadAllCategories(app) }
        // Grouped by country, the five servers make four locations, so two share one. The
        // Streaming tag covers only the United States and Japan groups.
        assertEquals(4, categories["Location"]!!.size)
        assertEquals(setOf("United States", "Japan"), categories["Streaming"]!!.keys.map { it.GetName() }.toSet())
    }

    @Test
    fun countriesKindZeroGivesSortedNames() {
        val api = ApiRepository(service(OkHttpClient()), service(OkHttpClient()), service(OkHttpClient()))
        // With kind 0 and an empty query, the result is SecondaryTagged, holding the stub's five
        // country names in alphabetical order.
        val result = runBlocking { CountriesRepository(api, Dispatchers.IO, 0).fetchCountries("") }
        assertTrue(result is SecondaryTagged)
        assertEquals(listOf("Brazil", "Canada", "Germany", "Japan", "United States"), result.value)
    }

    @Test
    fun settingsRepositoryMeetsSessionStore() {
        val store = SessionStore(app)
        val settings = SettingsRepository(U1_2(store), app)
        runBlocking {
            assertFalse(settings.isPremiumUser())
            // Enabling premium must write through to the store's premium key and then read back as
            // premium.
            settings.setPremiumEnabled(true)
            assertTrue(store.hasReadPremiumKey())
            assertTrue(settings.isPremiumUser())
            // saveString stores the split mode, and Only Selected App is the same value
            // SplitTunnelingTest expects once the selective mode is chosen.
            settings.saveString("Only Selected App")
            assertEquals("Only Selected App", store.getSplitType())
            // Afterwards the group key holds the second argument and savedIp the fourth. The name
            // key is only checked to be set.
            settings.saveServer("Frankfurt", "Germany", "de", "198.51.100.20")
            // first() takes one snapshot of the connection DataStore instead of collecting its
            // flow without end.
            val prefs = store.connectionDataStore(app).data.first()
            assertEquals("Germany", prefs[SessionStore.groupKey])
            assertEquals("198.51.100.20", settings.savedIp)
            assertNotNull(prefs[SessionStore.nameKey])
        }
    }

    @Test
    fun countdownModeTwoRunsResetStateCoroutine() {
        val viewModel = StopwatchViewModel(app, SettingsRepository(U1_2(SessionStore(app)), app))
        // The flag is set true first so the check can see the finish turn it off.
        viewModel.connectedFlagMutable.value = true
        // onFinish is called directly instead of waiting on the timer. The main looper is then
        // idled so that work the finish posts to the main thread runs before the check.
        ModeCountdownTimer(Ref.LongRef().apply { element = 1000L }, viewModel, 2).onFinish()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.connectedFlagMutable.value)
    }
}
