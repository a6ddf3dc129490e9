package com.app.superFastVpnLite.core.network.models.userRegistration

/**
 * One entry of Response.activeSessions. Nothing reads its fields yet, so Gson skips them.
 */
class ActiveSession
