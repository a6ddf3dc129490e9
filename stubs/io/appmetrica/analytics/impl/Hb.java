package io.appmetrica.analytics.impl;

/** Stand-in: handles an S_2 event. */
public class Hb {
    public static void a(Hb handler, S_2 event) {}
}
