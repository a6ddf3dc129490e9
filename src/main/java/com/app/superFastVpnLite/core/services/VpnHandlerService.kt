/*
 * Listens to OpenVPN engine state reports and turns them into a connection code stored in
 * VpnApplication.connectionState, then drives the injected StopwatchViewModel's timer from changes
 * in that code. injectIfNeeded must run before the view model is read, which is why onCreate calls
 * it first. onCreate also restores a timed session saved in the view model's preferences and
 * resets it for non-premium users whose limit has run out. The state listener is registered in
 * both onBind and onStartCommand and removed in onDestroy, together with the reminder observer.
 * lastState holds the last code acted on, so repeated reports of the same state do nothing.
 */
package com.app.superFastVpnLite.core.services

import app.state.AppState
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import servicesupport.ServiceBinder
import servicesupport.VpnHandlerServiceInjector
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.viewModelScope
import com.app.superFastVpnLite.VpnApplication
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import de.blinkt.openvpn.core.OpenVPNService
import app.home.actions.ConnectionTimerCoroutine
import app.home.actions.StopwatchViewModel
import di.ServiceComponentImpl
import remoteconfig.SettingsRepository
import callbacks.ReminderCallback
import observers.FunctionObserver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VpnHandlerService : Service(), VpnStatus.StateListener, GeneratedComponentManagerHolder {
    /**
     * Uses the same codes as VpnApplication.connectionState (0, 1 and 2 appear below), and starts
     * at 0 so the first CONNECTED report counts as a change.
     */
    private var lastState = DEFAULT_STATE
    private var currentUuid: String? = null
    private val binder = ServiceBinder(this)
    @Inject
    lateinit var vpnTimeViewModel: StopwatchViewModel
    @Volatile
    private var serviceComponentManager: ServiceComponentManager? = null
    private val componentLock = Any()
    private var componentInjected = false
    /**
     * Kept as a field so onDestroy can remove the exact instance that onCreate passed to
     * observeForever.
     */
    private val reminderObserver = FunctionObserver(4, ReminderCallback(this, 3))

    // Hilt member injection, done once
    fun injectIfNeeded() {
        // The flag is set before injecting, so later calls skip the body entirely.
        if (!componentInjected) {
            componentInjected = true
            val injector = generatedComponent() as VpnHandlerServiceInjector
            val service = UnsafeCasts.unsafeCast<VpnHandlerService>(this)
            val singletonComponent = (injector as ServiceComponentImpl).singletonComponent
            singletonComponent.sessionRepositoryProvider.get() as SettingsRepository
            service.vpnTimeViewModel = singletonComponent.vpnTimeViewModelProvider.get() as StopwatchViewModel
        }
    }

    /**
     * Double-checked creation: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    override fun componentManager(): ServiceComponentManager {
        if (serviceComponentManager == null) {
            synchronized(componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = ServiceComponentManager(this)
                }
            }
        }
        return serviceComponentManager!!
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * NO_PROCESS and AUTH_FAILED give code 0 and also set OpenVPNService.S_3, CONNECTED gives 2,
     * and any other state name leaves the previous code as it was.
     */
    override fun updateState(state: String, logmessage: String, level: ConnectionStatus) {
        when (state) {
            "NO_PROCESS" -> {
                VpnApplication.connectionState = 0
                AppState.loggingEnabled
                OpenVPNService.S_3 = true
            }
            "AUTH_FAILED" -> {
                VpnApplication.connectionState = 0
                AppState.loggingEnabled
                OpenVPNService.S_3 = true
            }
            "CONNECTED" -> {
                VpnApplication.connectionState = 2
                AppState.loggingEnabled
            }
        }

        val connectionStatus = VpnApplication.connectionState

        // Work below runs only on a transition; for example, two CONNECTED reports in a row give 2
        // then 2, so only the first cancels notification 45.
        if (lastState != connectionStatus) {
            if (connectionStatus == 2) {
                val manager =
                    applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(45)

                // The timer starts only when coming from 0 or 1; a change into 2 from any other
                // code cancels the notification without starting it.
                if (lastState == 0 || lastState == 1) {
                    val viewModel = vpnTimeViewModel
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ConnectionTimerCoroutine(viewModel, true, null).invokeSuspend(Unit)
                    }
                }
            }
            // Entering 0 cancels notification 1 and runs the timer coroutine with false, whatever
            // the previous code was.
            if (connectionStatus == 0) {
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(1)

                val viewModel = vpnTimeViewModel
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    ConnectionTimerCoroutine(viewModel, false, null).invokeSuspend(Unit)
                }
            }
            lastState = VpnApplication.connectionState
        }
    }

    override fun setConnectedVPN(uuid: String) {}

    override fun onBind(intent: Intent): IBinder {
        // Registering here and in onStartCommand means state reports arrive whether the service is
        // bound or started.
        VpnStatus.addStateListener(this)
        return binder
    }

    override fun onCreate() {
        // vpnTimeViewModel is lateinit and is only assigned inside injectIfNeeded, so this call
        // must come before the read below.
        injectIfNeeded()
        super.onCreate()

        val viewModel = vpnTimeViewModel
        val sessionRepository = viewModel.sessionRepository

        // Non-premium users get AppState.reconnectDelay as their limit, while premium users keep
        // the limit the view model already holds.
        if (!sessionRepository.isPremiumUser()) {
            viewModel.maxDuration = AppState.reconnectDelay
        }

        val isConnected = viewModel.prefs.getBoolean(
            "is_connected",
            false
        )
        val startTime = viewModel.prefs.getLong(
            "connection_start_time",
            0L
        )
        val maxDuration = viewModel.prefs.getLong(
            "max_connection_duration",
            AppState.reconnectDelay
        )

        // Restore a session that was still running
        if (isConnected && startTime > 0L) {
            viewModel.connectionStartTime = startTime
            viewModel.maxDuration = maxDuration

            // For example, a start of 1,000,000 ms and a current time of 1,600,000 ms give 600,000
            // ms elapsed; with maxDuration 600,000, a non-premium session is reset, because the
            // check uses >=.
            val elapsed = System.currentTimeMillis() - viewModel.connectionStartTime

            if (!sessionRepository.isPremiumUser() && elapsed >= viewModel.maxDuration) {
                viewModel.connectedFlagMutable.value = false
                viewModel.reset()
            } else {
                viewModel.connectedFlagMutable.value = true
                viewModel.startTimer()
                // Acted on as connected, so the engine's CONNECTED report to this new listener
                // does not start the session again.
                lastState = 2
            }
        }

        // observeForever has no lifecycle owner, so this observer stays active until onDestroy
        // removes it.
        vpnTimeViewModel.reminderMinutes.observeForever(reminderObserver)
    }

    override fun onDestroy() {
        // Undoes the registrations made in onBind, onStartCommand and onCreate before the timer
        // state is reset.
        VpnStatus.removeStateListener(this)
        vpnTimeViewModel.reminderMinutes.removeObserver(reminderObserver)

        val viewModel = vpnTimeViewModel
        viewModel.reset()

        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        VpnStatus.addStateListener(this)
        // With START_NOT_STICKY, a service killed by the system is not recreated until something
        // starts or binds it again.
        return START_NOT_STICKY
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
