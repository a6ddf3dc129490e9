package app.di

import K8.L_2
import L1.b0_2
import app.home.HomeViewModel
import app.network.AuthInterceptor
import app.repository.ApiRepository
import app.repository.ConsentRepository
import remoteconfig.RemoteConfigManager
import app.repository.SessionRepository
import com.app.superFastVpnLite.core.network.apiClient.ApiService
import com.google.android.gms.internal.measurement.U1_2
import d9.y_2
import d9.z_2
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Each providerId picks one object to build. get() returns Any, so callers cast the result, and a
 * wrong cast throws ClassCastException.
 */
class DependencyProvider(val component: AppComponent, val providerId: Int) : L7.c_2<Any> {

    override fun get(): Any {
        // Ids run from 0 to 11. Any other id throws AssertionError carrying that id.
        return when (providerId) {
            0 -> {
                val firebaseRemoteConfig = component.firebaseRemoteConfigClient.get() as J5.b_2
                val dispatcher = L_2.b
                S4.b_2.l(dispatcher)
                RemoteConfigManager(firebaseRemoteConfig, dispatcher)
            }
            1 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                S4.g_2.f(context)
                // S4.g_2.f(context) has to run first, because this line reads S4.g_2.c() right
                // after it.
                val firebaseRemoteConfig = (S4.g_2.c().b(J5.g_2::class.java) as J5.g_2).a()
                val settingsBuilder = J5.c_2()
                // reads a static of K5.i_2 so that class is initialized first
                K5.i_2.j
                settingsBuilder.a = 1L
                // The value is copied into a second J5.c_2, so later changes to settingsBuilder do
                // not reach settings. settings.a ends up as 1.
                val settings = J5.c_2()
                settings.a = settingsBuilder.a
                L4.b_2.v(firebaseRemoteConfig.b, G5.j_2(firebaseRemoteConfig, 1, settings))
                firebaseRemoteConfig
            }
            2 -> {
                SessionRepository(
                    U1_2(b0_2(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule))),
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                )
            }
            3 -> {
                component.sessionRepository.get() as SessionRepository
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ConsentRepository()
            }
            4 -> {
                HomeViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                    component.sessionRepository.get() as SessionRepository
                )
            }
            5 -> {
                // The three services come from three separate providers and are passed in this
                // order: plain, auth, then country list.
                ApiRepository(
                    component.apiServiceProvider.get() as ApiService,
                    component.apiWithAuthServiceProvider.get() as ApiService,
                    component.apiCountryListServiceProvider.get() as ApiService
                )
            }
            6 -> {
                val retrofit = component.retrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            // Cases 7, 9 and 11 build the same client and Retrofit setup. Case 9 only adds
            // AuthInterceptor, and case 11 only changes the base URL, so keep shared settings in
            // step across all three.
            7 -> {
                val gsonBuilder = S5.o_2()
                gsonBuilder.k = 1
                gsonBuilder.i = false
                // gsonBuilder.a() has to yield the Gson instance that GsonConverterFactory.create
                // takes.
                val converterFactory = GsonConverterFactory.create(gsonBuilder.a())
                val interceptor = q9.b_2()
                interceptor.b = 4
                val clientBuilder = y_2()
                val unit = TimeUnit.SECONDS
                clientBuilder.s = e9.g_2.b(unit)
                clientBuilder.t = e9.g_2.b(unit)
                clientBuilder.u = e9.g_2.b(unit)
                clientBuilder.c.add(interceptor)
                val client = z_2(clientBuilder)
                // Retrofit rejects a base URL that does not end in "/", and relative endpoint
                // paths resolve against it.
                Retrofit.Builder().baseUrl("https://api.backend.example/")
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            8 -> {
                val retrofit = component.authRetrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            9 -> {
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val sessionRepository = component.sessionRepository.get() as SessionRepository
                val gsonBuilder = S5.o_2()
                gsonBuilder.k = 1
                gsonBuilder.i = false
                val converterFactory = GsonConverterFactory.create(gsonBuilder.a())
                val interceptor = q9.b_2()
                interceptor.b = 4
                val authInterceptor = AuthInterceptor(sessionRepository)
                val clientBuilder = y_2()
                val unit = TimeUnit.SECONDS
                clientBuilder.s = e9.g_2.b(unit)
                clientBuilder.t = e9.g_2.b(unit)
                clientBuilder.u = e9.g_2.b(unit)
                clientBuilder.c.add(interceptor)
                // interceptor is added before authInterceptor, and the list keeps that order.
                clientBuilder.c.add(authInterceptor)
                val client = z_2(clientBuilder)
                Retrofit.Builder().baseUrl("https://api.backend.example/")
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            10 -> {
                val retrofit = component.countryListRetrofitProvider.get() as Retrofit
                retrofit.create(ApiService::class.java)
            }
            11 -> {
                ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val gsonBuilder = S5.o_2()
                gsonBuilder.k = 1
                gsonBuilder.i = false
                val converterFactory = GsonConverterFactory.create(gsonBuilder.a())
                val interceptor = q9.b_2()
                interceptor.b = 4
                val clientBuilder = y_2()
                val unit = TimeUnit.SECONDS
                clientBuilder.s = e9.g_2.b(unit)
                clientBuilder.t = e9.g_2.b(unit)
                clientBuilder.u = e9.g_2.b(unit)
                clientBuilder.c.add(interceptor)
                val client = z_2(clientBuilder)
                // This is the only client aimed at the public restcountries.com service instead of
                // the app backend.
                Retrofit.Builder().baseUrl("https://restcountries.com/")
                    .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client).build()
            }
            else -> throw AssertionError(providerId)
        }
    }
}
