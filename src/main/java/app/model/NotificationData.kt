package app.model

import app.premium.PremiumCallback

/**
 * What a NoInternetDialog shows: its action type, icon, texts, button colour, whether it can be
 * cancelled, and its listener.
 */
data class NotificationData(
    val action: String,
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val style: Int,
    val isDismissible: Boolean,
    val callback: PremiumCallback?
)
