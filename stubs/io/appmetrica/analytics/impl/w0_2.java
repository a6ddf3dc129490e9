package io.appmetrica.analytics.impl;

import android.content.Context;

/** Stand-in: starts work with a context. */
public class w0_2 {
    public static void a(w0_2 task, Context context) {}
}
