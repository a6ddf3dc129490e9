package com.app.superFastVpnLite.core.network.models.countries

/**
 * One entry of the restcountries.com list asked with fields=name; only the common name is read.
 */
data class CountryRemoteDto(
    val name: CountryName
)
