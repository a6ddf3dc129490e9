/*
 * Sets up Home under Robolectric for the home-screen tests and steps it. It keeps the service and
 * activity controllers it creates, so later calls and tearDown can reach them. A test first resets
 * the shared static connection flags, then saves the server list and binds both services, and only
 * then launches Home. connectedHome chains openHome, the connect tap, the permission grant and
 * startVpnService, and each step waits on the main looper through waitFor. The vpn, home and
 * handler controllers are assigned only by the bind and launch methods, so reading one before its
 * method has run throws UninitializedPropertyAccessException.
 */
package com.app.superFastVpnLite.feature.homeScreen

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.connection.dialog.ConnectDialogFragment
import app.state.AppState
import com.android.billingclient.api.BillingClient
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.VpnApplication
import com.app.superFastVpnLite.core.services.VpnHandlerService
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.time.Duration

/**
 * Drives Home under Robolectric for the Home tests. Robolectric does not run services by itself:
 * the driver creates the OpenVPN stand-in and VpnHandlerService, hands their binders to bindService,
 * answers the VPN permission request, and starts the OpenVPN service with the intent the screen sent,
 * as Android would.
 *
 * [waitLimit] keeps each test's way of waiting: up to 10 s of wall clock, or 100 steps of the looper.
 */
class HomeDriver(private val waitLimit: WaitLimit = WaitLimit.WALL_CLOCK_10_S) {

    /**
     * The two modes differ in what bounds waitFor. In wall-clock mode each pass costs at least 20
     * ms of real sleep, so ten seconds allow up to about 500 passes, which is up to 50 s of looper
     * time. Step mode never moves the looper more than 100 × 100 ms = 10 s, however slow the
     * machine is.
     */
    enum class WaitLimit { WALL_CLOCK_10_S, LOOPER_100_STEPS }

    /**
     * The one Robolectric application that every method uses for services, shadows and files.
     */
    val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by bindOpenVpnService. startVpnService delivers its start command to this same
     * controller, so the bind must come first.
     */
    lateinit var vpn: ServiceController<OpenVPNService>
        private set
    /**
     * Set only by launchHome. tearDown checks isInitialized, so a test that never launched Home
     * can still tear down.
     */
    lateinit var home: ActivityController<HomeActivity>
        private set
    /**
     * Replaced on every bindHandlerService call, so after a rebind it holds the newest service
     * instance.
     */
    lateinit var handler: ServiceController<VpnHandlerService>
        private set
    /**
     * A getter, so every read takes a fresh shadow of the application's NotificationManager.
     */
    val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The app's connection flags and the engine's last state back to "not connected". */
    fun resetVpnState() {
        // These flags are static and outlive a test. Without this reset, a status left at 2 (what
        // the tests read as connected) would leak into the next test.
        VpnApplication.connectionStatus = 0
        VpnApplication.disconnectButtonEnabled = false
        AppState.connectAttemptPending = false
        OpenVPNService.R = false
        OpenVPNService.failConnects = false
        VpnApplication.connectInProgress = false
        // The engine's recorded state is reset as well, so what VpnStatus last recorded is not
        // connected.
        VpnStatus.updateStateString("NO_PROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED)
    }

    /** The server list as the splash saves it. */
    fun writeServerList() {
        // The source path is relative to the process's working directory. If the file is missing
        // there, this throws before Home is ever launched.
        File(app.getExternalFilesDir(null), "server.json").writeText(File("stubs/backend/servers.json").readText())
    }

    /** The OpenVPN stand-in created and its binder handed to bindService. */
    fun bindOpenVpnService() {
        // create() runs only onCreate. onStartCommand comes later, from startVpnService.
        vpn = Robolectric.buildService(OpenVPNService::class.java).create()
        // Only a bindService call whose intent matches this one, carrying the START_SERVICE
        // action, receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE),
            ComponentName(app, OpenVPNService::class.java), vpn.get().onBind(Intent())
        )
    }

    /** VpnHandlerService created (as Android would when Home binds it) and its binder handed to bindService. */
    fun bindHandlerService(): VpnHandlerService {
        // Each call builds and creates a new instance. A second call therefore plays the system
        // recreating the service while its saved preferences stay in place.
        handler = Robolectric.buildService(VpnHandlerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, VpnHandlerService::class.java),
            ComponentName(app, VpnHandlerService::class.java), handler.get().onBind(Intent())
        )
        return handler.get()
    }

    /** The server list saved and both services bound. */
    fun setUpServices() {
        writeServerList()
        bindOpenVpnService()
        bindHandlerService()
    }

    fun tearDown() {
        // The controller runs pause, stop and destroy in that order, so the activity's teardown
        // callbacks run before the next test.
        if (::home.isInitialized) home.pause().stop().destroy()
    }

    /** A timed session's start: not connected, the timer not expired, no purchase result set, services bound. */
    fun setUpSession() {
        resetVpnState()
        // The timer flag and the purchase result are static too, so they are cleared before the
        // services bind.
        VpnApplication.timerExpired = false
        BillingClient.setPurchaseResult(null)
        setUpServices()
    }

    fun tearDownSession() {
        // Cleared again after the test, because the premium test sets a purchase result.
        BillingClient.setPurchaseResult(null)
        tearDown()
    }

    /** Runs the main looper (letting the IO threads work) until [done] or the [waitLimit] is reached. */
    fun waitFor(done: () -> Boolean): Boolean = when (waitLimit) {
        WaitLimit.WALL_CLOCK_10_S -> {
            // Real time bounds this loop, because the app's worker threads run on real time and
            // not on the looper's clock.
            val end = System.currentTimeMillis() + 10_000
            var met = false
            while (!met && System.currentTimeMillis() < end) {
                // Advances the looper's clock by 100 ms and runs every task that falls due in that
                // span.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // idleFor does not wait for other threads, so the 20 ms sleep gives worker threads
                // time to post their results.
                if (done()) met = true else Thread.sleep(20)
            }
            // Returns false on timeout; every caller passes the result to assertTrue.
            met
        }
        WaitLimit.LOOPER_100_STEPS -> {
            var met = false
            for (step in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The condition is checked after each step. For example, one met at the third
                // check leaves the looper 300 ms further on.
                if (done()) { met = true; break }
                Thread.sleep(20)
            }
            met
        }
    }

    /**
     * Moves the looper's clock by duration and runs every task due within it, which is how tests
     * make the session timer tick.
     */
    fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * The !! throws NullPointerException when the id is not in the activity's layout.
     */
    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    fun timer(activity: Activity) = text(activity, R.id.timerText)

    fun reminderText(): String? =
        notifications.getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** Home created and set up, without waiting for anything. */
    fun launchHome(): HomeActivity {
        // setup() runs Home through create, start, resume and becoming visible, all within this
        // call.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        return home.get()
    }

    /** Home opened, its first free server shown and the notification permission asked (the request's screen taken as shown). */
    fun openHome(message: String? = null): HomeActivity {
        val activity = launchHome()
        // Waits until the country text shows and a permission request has been made.
        assertTrue(message, waitFor { text(activity, R.id.tvCountry) == "United States" && shadowOf(activity).lastRequestedPermission != null })
        // Reading the queue removes the activity the permission request started.
        // tapConnectAskingPermission's later read therefore returns the VPN request, not this one.
        shadowOf(activity).nextStartedActivityForResult
        return activity
    }

    /** The connect tap with the system set to ask for the VPN permission; the request the screen sent. */
    fun tapConnectAskingPermission(activity: HomeActivity): ShadowActivity.IntentForResult? {
        // A non-null prepare result makes VpnService.prepare report that consent is still needed,
        // so the tap must send a request.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.PREPARE"))
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        // Null when the tap started nothing; connectedHome's !! then throws.
        return shadowOf(activity).nextStartedActivityForResult
    }

    /** The system's answer to the permission [request]: granted. */
    fun grantPermission(activity: HomeActivity, request: ShadowActivity.IntentForResult) {
        // Set back to null so that a later prepare reports consent as already given.
        ShadowVpnService.setPrepareResult(null)
        // Delivers RESULT_OK for the request's own intent to the activity's result callback, as
        // the system does after the user agrees.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    /** The OpenVPN service started with the intent the screen sent. */
    fun startVpnService(message: String? = null) {
        var started: Intent? = null
        assertTrue(message, waitFor {
            // Each read removes one started service, so services started earlier that do not match
            // are dropped. Once a matching intent is found it is kept across passes.
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == OpenVPNService::class.java.name && it.hasExtra("config") }?.let { started = it }
            started != null
        })
        // Delivers the screen's own intent, with its config extra, to onStartCommand (flags 0,
        // start id 1); this is what starts the connection.
        vpn.withIntent(started).startCommand(0, 1)
    }

    /** The disconnect tap and the countdown dialog's action. */
    fun disconnect(activity: HomeActivity) {
        activity.findViewById<View>(R.id.btnConnect)!!.performClick()
        // Runs the click's posted work, so the dialog fragment is added before the lookup.
        // Otherwise the cast of null throws.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("open_disconnect_dialog_tag") as ConnectDialogFragment
        // Lets seven seconds of looper time pass while the dialog counts down, before its action
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // binding is non-null only while the dialog's view exists.
        dialog.binding!!.btnAction.btnAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Home opened, the connect tap, the permission granted, the OpenVPN service started: connected. */
    fun connectedHome(): HomeActivity {
        val activity = openHome()
        val request = tapConnectAskingPermission(activity)
        grantPermission(activity, request!!)
        startVpnService()
        // Connected is confirmed only by the status text, which changes once the started service
        // reports the connection.
        assertTrue("connected", waitFor { text(activity, R.id.tvStatus) == activity.getString(R.string.home_connected) })
        return activity
    }
}
