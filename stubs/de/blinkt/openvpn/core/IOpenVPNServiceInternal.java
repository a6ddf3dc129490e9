/*
 * Stand-in for the OpenVPN for Android library's service interface, which Maven Central does not
 * serve. The stand-in OpenVPNService's binder implements it in-process (queryLocalInterface with
 * DESCRIPTOR returns it); there is no cross-process proxy.
 */
package de.blinkt.openvpn.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {

    String DESCRIPTOR = "de.blinkt.openvpn.core.IOpenVPNServiceInternal";

    /** Disconnects the VPN; the listeners then hear "NO_PROCESS". */
    boolean stopVPN(boolean replaceConnection) throws RemoteException;
}
