/*
 * A single process-wide object of mutable fields that screens, services and ad code write and read
 * directly, with no accessors or change notifications. A reader therefore sees whatever was
 * written last. @JvmField and @JvmStatic let Java code use these as static members. Some values
 * pass between screens through here; for example, ServersPagerAdapter writes cachedServersByGroup
 * just before creating the page that reads it. defaultPlans builds a new list of the three plans,
 * priced from string resources, on every call, for use while planList is still empty.
 */
package app.state

/**
 * App-wide state shared by the screens.
 */
object AppState {
    /** The servers of the server list page being created (ServersPagerAdapter), by country. */
    @JvmField
    var cachedServersByGroup: HashMap<com.app.superFastVpnLite.core.network.models.GroupModel, List<com.app.superFastVpnLite.core.network.models.ServerModel>>? = null

    /** Set when the server list is closed with its back button; sessionExpired when its native ad is refreshed; flag on the first country row bind. */
    @JvmField
    var serverListBackPressed = false
    @JvmField
    var sessionExpired = false
    @JvmField
    var flag = false

    /** Intent extra telling the next screen that it was opened from the splash. */
    const val KEY_FROM_SPLASH = "from_splash"

    /** The same extra under the names the language, subscription and intro screens read and put. */
    const val INTENT_FLAG_KEY = KEY_FROM_SPLASH
    const val OPENED_WITH_EXTRA_KEY = KEY_FROM_SPLASH
    const val OPEN_FROM_INTRO = KEY_FROM_SPLASH

    /** The plans with the billing service's prices, cached once they arrive (weekly, monthly, yearly). */
    @JvmField
    var planList = ArrayList<app.plans.PlanItem>()

    /** The plans shown before prices arrive or offline: the default prices of the app's strings. */
    @JvmStatic
    fun defaultPlans(context: android.content.Context): ArrayList<app.plans.PlanItem> = arrayListOf(
        app.plans.PlanItem(com.app.superFastVpnLite.R.string.plan_weekly, context.getString(com.app.superFastVpnLite.R.string.default_price_weekly), "weekly", "", ""),
        app.plans.PlanItem(com.app.superFastVpnLite.R.string.plan_monthly, context.getString(com.app.superFastVpnLite.R.string.default_price_monthly), "monthly", "", ""),
        app.plans.PlanItem(com.app.superFastVpnLite.R.string.plan_yearly, context.getString(com.app.superFastVpnLite.R.string.default_price_yearly), "yearly", "3", ""),
    )

    /**
     * Like the other flags here, this starts false in every new process and changes only when code
     * assigns it.
     */
    @JvmField
    var isSplashLaunched = false

    @JvmField
    var isAppOpened = false

    /** The session length in ms the stopwatch counts down from (30 min). */
    @JvmField
    var reconnectDelay = 1_800_000L

    /** Set when a connect starts; cleared at CONNECTED. Still set at NO_PROCESS means the connect failed. */
    @JvmField
    var connectAttemptPending = false

    /** Set by VpnStatusWatchTask while Home is in the background: an interstitial is due when it comes back. */
    @JvmField
    var interstitialPending = false

    /** The timer text shown before a session starts, and the session cap the VPN handler service uses (2 h). */
    @JvmField
    var defaultTimerText: String? = "00:00:00"

    @JvmField
    var defaultMaxDuration = 7_200_000L

    @JvmField
    var notFromDisconnect = false

    /** The last formatted session time. */
    @JvmField
    var timerText: String? = null

    @JvmField
    var subscriptionClosed = false

    @JvmField
    var connectionStarted = false

    /**
     * Typed Any?, so readers must cast the value; it starts null.
     */
    @JvmField
    var currentServer: Any? = null

    /** Set when the settings screen is closed with its back button. */
    @JvmField
    var settingsClosed = false

    /** Home: an ad is being shown over the connection flow. */
    @JvmField var adShowing = false
    /** Whether the VPN service logs its state changes. */
    @JvmField var loggingEnabled = false
    /** Home: the session time left as the timer shows it ("HH:mm:ss"), and whether status toasts are shown. */
    @JvmField var remainingTime: String? = null
    /**
     * Starts true, so status toasts are shown until something sets this to false.
     */
    @JvmField var showStatusMessages = true
    /** Home: a server picked in the list is waiting to be connected. */
    @JvmField var connectPending = false
    /** Home: set while the main interstitial is being requested (MainAdLoader asks for none meanwhile). */
    @JvmField var adsLoading = false
    /** Home: whether the disconnect interstitial may be shown. */
    @JvmField var disconnectAdEnabled = false
    /** Home: the session time limit in ms and its default (2 hours). */
    @JvmField var defaultTimeout = 7_200_000L
    /**
     * Starts equal to defaultTimeout, because 7_200_000 ms is 2 × 60 × 60 × 1000. Writing a new
     * limit here leaves defaultTimeout holding the original value.
     */
    @JvmField var connectionTimeout = 7_200_000L
}
