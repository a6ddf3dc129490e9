/*
 * Wraps the registration Response together with a message text and a boolean state.
 */
package com.app.superFastVpnLite.core.network.models.userRegistration

data class UserRegistrationRemoteDto(
    val message: String,
    val response: Response,
    val state: Boolean
)
