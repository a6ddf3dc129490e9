package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

/** Stand-in: reports a plugin error. */
public class D0_2 {
    public static void a(D0_2 reporter, PluginErrorDetails details) {}

    /** Stand-in: reports a plugin error with its message. */
    public static void a(D0_2 reporter, PluginErrorDetails details, String message) {}
}
