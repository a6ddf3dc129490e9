package com.app.superFastVpnLite.core.network.apiClient

import com.app.superFastVpnLite.core.network.models.countries.CountryRemoteDto
import com.app.superFastVpnLite.core.network.models.serversList.ServersListRemoteDto
import com.app.superFastVpnLite.core.network.models.userRegistration.UserRegistrationRemoteDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * One interface for the three Retrofit clients: the app backend without a token (registration),
 * the app backend with AuthInterceptor (server list), and restcountries.com (country names).
 */
interface ApiService {

    // Registers this install by its UUID; the answer carries the token AuthInterceptor sends.
    @FormUrlEncoded
    @POST("api/v1/users/register")
    suspend fun registerUser(@Field("uuid") uuid: String): UserRegistrationRemoteDto

    @GET("api/v1/servers")
    suspend fun getServersList(): ServersListRemoteDto

    @GET("v3.1/all?fields=name")
    suspend fun getCountries(): List<CountryRemoteDto>
}
