package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for GMA's internal listener + executor pair. */
public final class lj {
    public final Object listener;
    public final Executor executor;

    public lj(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
