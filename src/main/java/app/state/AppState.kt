package app.state

/**
 * App-wide state shared by the screens.
 */
object AppState {
    /** Intent extra telling the next screen that it was opened from the splash. */
    const val KEY_FROM_SPLASH = "from_splash"

    @JvmField
    var isSplashLaunched = false

    @JvmField
    var isAppOpened = false

    /** The session length in ms the stopwatch counts down from (30 min). */
    @JvmField
    var reconnectDelay = 1_800_000L

    /** The last formatted session time. */
    @JvmField
    var timerText: String? = null

    @JvmField
    var subscriptionClosed = false

    @JvmField
    var connectionStarted = false

    @JvmField
    var currentServer: Any? = null
}
