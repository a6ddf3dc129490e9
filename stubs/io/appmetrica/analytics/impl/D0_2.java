package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;

/** Stand-in: reports a plugin error. */
public class D0_2 {
    public static void a(D0_2 reporter, PluginErrorDetails details) {}
}
