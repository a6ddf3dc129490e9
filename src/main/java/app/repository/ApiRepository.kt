/*
 * Thin suspend wrappers. Each call goes to one of three injected ApiService instances and returns
 * that service's result unchanged, so any failure it raises reaches the caller.
 */
package app.repository

import com.app.superFastVpnLite.core.network.apiClient.ApiService

/**
 * Picks the client for each call: registration goes without a token, the server list with the
 * stored token, and the country names to restcountries.com.
 */
class ApiRepository(
    private val apiService: ApiService,
    private val apiWithAuthService: ApiService,
    private val apiCountryListService: ApiService
) {

    suspend fun registerUser(uuid: String) = apiService.registerUser(uuid)

    suspend fun getServersList() = apiWithAuthService.getServersList()

    suspend fun getCountries() = apiCountryListService.getCountries()
}
