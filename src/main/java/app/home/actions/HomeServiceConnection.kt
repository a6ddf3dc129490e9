package app.home.actions

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVpnServiceProxy
import servicesupport.ServiceBinder

/**
 * ServiceConnection used by [HomeActivity]. Kind 0 is bound to the OpenVPN service,
 * any other kind is bound to the VPN handler service.
 */
internal class HomeServiceConnection(
    private val activity: HomeActivity,
    private val kind: Int,
) : ServiceConnection {

    /**
     * Kind 0 expects the OpenVPN internal interface, and any other kind expects a ServiceBinder. A
     * different binder type makes the cast throw ClassCastException.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when (kind) {
            0 -> {
                // Handle the OpenVPN service connection: use the local interface if there is one,
                // otherwise wrap the binder in a proxy
                val localInterface: IInterface? =
                    service.queryLocalInterface("de.blinkt.openvpn.core.IOpenVPNServiceInternal")
                // queryLocalInterface returns an object only when the service runs in the same
                // process. Otherwise the proxy forwards calls across processes through the raw
                // binder.
                activity.openVpnService =
                    if (localInterface != null && localInterface is IOpenVPNServiceInternal) {
                        localInterface
                    } else {
                        OpenVpnServiceProxy().apply { remote = service }
                    }
                activity.sessionServiceBound = true
            }

            else -> {
                // Handle the VPN service connection
                activity.vpnHandlerService = (service as ServiceBinder).service
                activity.serviceBound = true
            }
        }
    }

    /**
     * Android calls this when the service process is lost, not on unbind, so callers must expect
     * openVpnService to be null.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        // Handle service disconnection for both connections
        when (kind) {
            0 -> {
                activity.openVpnService = null
            }

            else -> {
                activity.serviceBound = false
            }
        }
    }
}
