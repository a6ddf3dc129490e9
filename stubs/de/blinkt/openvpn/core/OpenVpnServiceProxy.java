package de.blinkt.openvpn.core;

import android.os.IBinder;

/**
 * Stand-in for the AIDL proxy of IOpenVPNServiceInternal (used when the service runs in another
 * process). The stand-in service always runs in process, so there is nothing to forward to.
 */
public class OpenVpnServiceProxy implements IOpenVPNServiceInternal {
    public IBinder remote;

    /**
     * Sends nothing through remote, unlike the AIDL proxy.
     */
    @Override
    public boolean stopVPN(boolean replaceConnection) {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
