package io.appmetrica.analytics.impl;

/** Stand-in: an event AppMetrica hands to Hb. */
public class S_2 {}
