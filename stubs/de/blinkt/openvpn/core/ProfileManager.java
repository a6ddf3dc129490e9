/*
 * Stand-in for the OpenVPN for Android library's profile store, which Maven Central does not
 * serve: profiles kept in memory by UUID, plus the temporary profile. Removing a profile also
 * deletes its "<uuid>.vp" file.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static ProfileManager instance;

    public static VpnProfile temporaryProfile;

    public HashMap<String, VpnProfile> profiles = new HashMap<>();

    private ProfileManager() {
    }

    /**
     * Ignores the context and starts with no profiles, unlike the library, which loads the saved
     * profiles when first created.
     */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    /** The profile with that name, or null. */
    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values()) {
            if (profile.name != null && profile.name.equals(name)) {
                return profile;
            }
        }
        return null;
    }

    /** Does nothing for a null profile (getProfileByName's answer when there is none). */
    public void removeProfile(Context context, VpnProfile profile) {
        if (profile == null) {
            return;
        }
        if (profile.uuid != null) {
            profiles.remove(profile.uuid.toString());
            context.deleteFile(profile.uuid + ".vp");
        }
        if (temporaryProfile == profile) {
            temporaryProfile = null;
        }
    }
}
