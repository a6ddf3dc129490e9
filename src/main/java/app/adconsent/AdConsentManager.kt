/*
 * Asks Google's UMP consent information whether ads may be requested.
 */
package app.adconsent

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/**
 * Answers whether ads may be requested under the user's consent.
 */
class AdConsentManager(context: Context) {

    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Reads the stored consent state; it starts no consent update itself.
     */
    fun isAdRequestAllowed(): Boolean = consentInformation.canRequestAds()
}
