/*
 * Stand-in for the OpenVPN for Android library's VPN profile, which Maven Central does not serve:
 * a named, serializable profile with a UUID. Of the OpenVPN settings it holds only the split-tunnelling
 * apps (the real profile's mAllowedAppsVpn / mAllowedAppsVpnAreDisallowed).
 */
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.HashSet;
import java.util.UUID;

public class VpnProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public UUID uuid;
    /** The apps that use the VPN, or (when mAllowedAppsVpnAreDisallowed) the apps that bypass it. */
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public boolean mAllowedAppsVpnAreDisallowed = true;

    public VpnProfile(String name) {
        this.name = name;
        this.uuid = UUID.randomUUID();
    }

    /** Brings a profile read from an older file up to date; the stand-in has nothing to upgrade. */
    public void upgrade() {
    }
}
