package app.ui

import app.premium.PremiumCallback

/** What the connect dialog shows: its action, icon, texts, cancel button and the listener of its buttons. */
data class ConnectInfo(
    val action: String,
    val iconResId: Int,
    val title: String,
    val subtitle: String,
    val countdownSeconds: Int,
    val cancelable: Boolean,
    val buttonListener: PremiumCallback?,
)
