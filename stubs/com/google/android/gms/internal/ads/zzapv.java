package com.google.android.gms.internal.ads;

/** The ads SDK's (Volley) request error. */
public class zzapv extends Exception {
    public zzapv(String message) {
        super(message);
    }
}
