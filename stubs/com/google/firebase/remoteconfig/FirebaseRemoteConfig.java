/*
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. It keeps the defaults
 * the app sets and answers the getters from them; fetching does no network and brings nothing new.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private volatile Map<String, Object> values = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    /**
     * Works without initializeApp here; Firebase's throws IllegalStateException when the default
     * app was never initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Stand-in only: values "fetched" from the console, answered before the defaults.
    private static volatile Map<String, Object> remoteValues = Collections.emptyMap();

    /** Stand-in only (tests): the remote values from now on; an empty map leaves the defaults. */
    public static void setRemoteValues(Map<String, Object> remote) {
        remoteValues = new HashMap<>(remote);
    }

    private Object value(String key) {
        Map<String, Object> remote = remoteValues;
        return remote.containsKey(key) ? remote.get(key) : values.get(key);
    }

    /** Replaces the kept values with a copy of the given defaults. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values = new HashMap<>(defaults);
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        // Kept but never read here, so fetch intervals and timeouts change nothing.
        settings = configSettings;
        return Tasks.forResult(null);
    }

    /** Completes at once with false: nothing new was fetched, so nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only text equal to true, in any case, counts here; Firebase also takes 1, t, yes, y and
        // on as true.
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }

    public long getLong(String key) {
        Object value = value(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        Object value = value(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0.0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
