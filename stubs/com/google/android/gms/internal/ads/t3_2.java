package com.google.android.gms.internal.ads;

/** The ads SDK's (Volley) error listener. */
public interface t3_2 {
    void f(zzapv error);
}
