package com.app.superFastVpnLite.core.network.models.userRegistration

/**
 * Part of the registration response that nothing reads yet; Gson skips the fields it holds.
 */
class AwardPointsVars
