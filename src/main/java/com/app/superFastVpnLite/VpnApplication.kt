package com.app.superFastVpnLite

import android.app.Application
import app.di.SingletonComponentImpl
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application. Its component manager builds the singleton component on first use; Hilt's
 * activity and service managers reach it through generatedComponent().
 */
@HiltAndroidApp
class VpnApplication : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        SingletonComponentImpl(ApplicationContextModule(this))
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    companion object {
        /** The home screen's status: 0 disconnected, 1 generating, 2 connected. */
        @JvmField
        var connectionStatus = 0

        /** The VPN service's state: 0 after NO_PROCESS or AUTH_FAILED, 2 after CONNECTED. */
        @JvmField
        var connectionState = 0

        @JvmField
        var deviceIdMode = 0

        /** Set when the session timer ended the connection. */
        @JvmField
        var stoppedByTimer = false

        /** Installed apps not excluded from the tunnel. */
        @JvmField
        var appCount = 0
    }
}
