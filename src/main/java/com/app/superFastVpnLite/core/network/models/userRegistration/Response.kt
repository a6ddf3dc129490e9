/*
 * Holds the account data returned for a registration: credentials and token, pro, expiry and trial
 * status, session counts and limits, and ad and points settings.
 */
package com.app.superFastVpnLite.core.network.models.userRegistration

/**
 * As a data class, equality and hashCode compare all eighteen properties, and copy() builds
 * modified variants.
 */
data class Response(
    val AwardPointsVars: AwardPointsVars,
    val UUID: String,
    val activeSessions: List<ActiveSession>,
    val dailyCheckInPoints: DailyCheckInPoints,
    val enable: Boolean,
    val expiry_date: Int,
    val is_expired: Boolean,
    val is_pro: Boolean,
    val loggedInSessions: Int,
    val newUser: Boolean,
    val password: String,
    val pinDuration: String,
    val serverTime: Int,
    val showAds: Boolean,
    val token: String,
    val totalSessionsAllowed: Int,
    val trialDays: String,
    val username: String
)
