/*
 * Creates objects on demand: get() switches on providerId and builds one object for each id from 0
 * to 11. It throws AssertionError for any other id. Several cases ask the component's providers
 * for other objects, so one get() can trigger more. For example, the API repository (5) needs
 * three ApiService providers, and each ApiService case asks the component for a Retrofit. All
 * three Retrofit builds share lenient Gson, body logging and 30-second timeouts. They differ only
 * in base URL and in whether an auth interceptor is added.
 */
package app.di

import app.prefs.SessionStore
import app.home.actions.StopwatchViewModel
import app.network.AuthInterceptor
import app.repository.ApiRepository
import remoteconfig.ConfigStore
import remoteconfig.RemoteConfigManager
import remoteconfig.SettingsRepository
import com.app.superFastVpnLite.core.network.apiClient.ApiService
import com.google.android.gms.internal.measurement.U1_2
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * providerId is a val, so each instance always builds the same kind of object.
 */
class DependencyProvider(val component: AppComponent, val providerId: Int) : javax.inject.Provider<Any> {

    /**
     * The return type is Any, so callers must cast the result, as the cases below do. A provider
     * that yields the wrong type fails at runtime with ClassCastException.
     */
    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val firebaseRemoteConfig = component.firebaseRemoteConfigClient.get() as FirebaseRemoteConfig
                val dispatcher = Dispatchers.IO
                // Dispatchers.IO is never null, so this check passes here.
                Preconditions.checkNotNullFromProvides(dispatcher)
                RemoteConfigManager(firebaseRemoteConfig, dispatcher)
            }
            1 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                FirebaseApp.initializeApp(context)
                // FirebaseApp.initializeApp(context) has to run first, because getInstance() reads
                // the default app right after it.
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                // With a 1-second minimum, a fetch made more than one second after the last
                // successful one goes to the server instead of using cached values.
                settingsBuilder.setMinimumFetchIntervalInSeconds(1L)
                // build() copies the value, so later changes to settingsBuilder do not reach
                // settings. Its minimum fetch interval ends up as 1.
                val settings = settingsBuilder.build()
                // The returned Task is not awaited, so the settings may still be pending when the
                // instance is returned.
                firebaseRemoteConfig.setConfigSettingsAsync(settings)
                firebaseRemoteConfig
            }
            2 -> {
                // The session store is built from the application context, and the application
                // itself is passed as the second argument.
                SettingsRepository(
                    U1_2(SessionStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                )
            }
            3 -> {
                component.sessionRepository.get() as SettingsRepository
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ConfigStore()
            }
            4 -> {
                // The view model gets the application context and the component's
                // sessionRepository result, cast to SettingsRepository.
                StopwatchViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.sessionRepository.get() as SettingsRepository
                )
            }
            5 -> {
                // All three arguments are ApiService, so the compiler cannot catch a swap. The
                // plain, auth and country-list services must stay in this order.
                ApiRepository(
                    component.apiServiceProvider.get() as ApiService,
                    component.apiWithAuthServiceProvider.get() as ApiService,
                    component.apiCountryListServiceProvider.get() as ApiService
                )
            }
            6 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                // create returns a proxy that implements ApiService. Each call on it runs through
                // this Retrofit's client and base URL.
                retrofit.create(ApiService::class.java)
            }
            7 -> {
                val gsonBuilder = GsonBuilder()
                // setLenient accepts malformed JSON, such as unquoted names, instead of throwing.
                // disableHtmlEscaping writes characters like < and & as they are, not as unicode
                // escapes.
                gsonBuilder.setLenient()
                gsonBuilder.disableHtmlEscaping()
                // gsonBuilder.create() has to yield the Gson instance that GsonConverterFactory.create
                // takes.
                val converterFactory = GsonConverterFactory.create(gsonBuilder.create())
                val interceptor = HttpLoggingInterceptor()
                // BODY logs headers and full request and response bodies for every call.
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                // Connect, read and write are each capped at 30 seconds. A slower step fails the
                // call with an IOException.
                clientBuilder.connectTimeout(30, unit)
                clientBuilder.readTimeout(30, unit)
                clientBuilder.writeTimeout(30, unit)
                clientBuilder.addInterceptor(interceptor)
                val client = clientBuilder.build()
                // The base URL comes from the api.base.url system property, with the default used
                // when it is unset. Retrofit requires the URL to end with a slash.
                Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://api.backend.example/"))
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            8 -> {
                val retrofit = component.authRetrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            9 -> {
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // The session repository is passed to AuthInterceptor, so this client depends on
                // the settings object from the component.
                val sessionRepository = component.sessionRepository.get() as SettingsRepository
                val gsonBuilder = GsonBuilder()
                gsonBuilder.setLenient()
                gsonBuilder.disableHtmlEscaping()
                val converterFactory = GsonConverterFactory.create(gsonBuilder.create())
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val authInterceptor = AuthInterceptor(sessionRepository)
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                clientBuilder.connectTimeout(30, unit)
                clientBuilder.readTimeout(30, unit)
                clientBuilder.writeTimeout(30, unit)
                clientBuilder.addInterceptor(interceptor)
                // Interceptors run in the order they are added. So the logger sees each request
                // before any change the auth interceptor makes.
                clientBuilder.addInterceptor(authInterceptor)
                val client = clientBuilder.build()
                // This reads the same property as case 7, so the plain and auth clients always
                // target the same host.
                Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://api.backend.example/"))
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            10 -> {
                val retrofit = component.countryListRetrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            11 -> {
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val gsonBuilder = GsonBuilder()
                gsonBuilder.setLenient()
                gsonBuilder.disableHtmlEscaping()
                val converterFactory = GsonConverterFactory.create(gsonBuilder.create())
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val clientBuilder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                clientBuilder.connectTimeout(30, unit)
                clientBuilder.readTimeout(30, unit)
                clientBuilder.writeTimeout(30, unit)
                clientBuilder.addInterceptor(interceptor)
                val client = clientBuilder.build()
                // This case uses its own property, countries.base.url, so the country list can
                // point at a different host than the API. This client has no auth interceptor.
                Retrofit.Builder().baseUrl(System.getProperty("countries.base.url", "https://restcountries.com/"))
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            else -> throw AssertionError(providerId)
        }
    }
}
