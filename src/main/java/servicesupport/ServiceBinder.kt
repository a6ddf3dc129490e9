package servicesupport

import android.os.Binder
import com.app.superFastVpnLite.core.services.VpnHandlerService

/** The binder VpnHandlerService returns to its clients, in process: it hands out the service. */
class ServiceBinder(val service: VpnHandlerService) : Binder()
