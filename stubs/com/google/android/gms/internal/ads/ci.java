package com.google.android.gms.internal.ads;

/** Stand-in for a GMA-internal ad-event listener type (ListenerRegistry.add*Listener parameter). */
public interface ci {
}
