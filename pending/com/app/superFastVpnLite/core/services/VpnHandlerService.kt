// Placeholder until src/main/java/com/app/superFastVpnLite/core/services/VpnHandlerService.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.core.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

class VpnHandlerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
