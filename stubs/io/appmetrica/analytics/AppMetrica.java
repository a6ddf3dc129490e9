/*
 * Stand-in for the AppMetrica analytics SDK, which Maven Central does not serve. It sends nothing:
 * activation is only remembered.
 */
package io.appmetrica.analytics;

import android.content.Context;

public final class AppMetrica {

    private static volatile AppMetricaConfig activeConfig;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        activeConfig = config;
    }

    /** Stand-in only: the config given to the last activate call, or null. */
    public static AppMetricaConfig getActiveConfig() {
        return activeConfig;
    }
}
