/*
 * Reads the stored token synchronously for every request. A non-empty token rebuilds the request
 * with an Authorization header, and header() replaces any Authorization value already set instead
 * of adding a second one.
 */
package app.network

import app.prefs.SessionStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import remoteconfig.SettingsRepository

/**
 * Adds the user token stored at registration as a Bearer Authorization header. Before
 * registration there is no token and the request goes out unchanged.
 */
class AuthInterceptor(private val sessionRepository: SettingsRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The as cast throws ClassCastException when source.c is not a SessionStore.
        val store = sessionRepository.source.c as SessionStore
        // OkHttp calls this on its own thread, so blocking for the stored value is fine here.
        val token = runBlocking { store.getUserToken() }
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
