package com.app.superFastVpnLite.core.network.models.countries

data class CountryName(
    val common: String
)
