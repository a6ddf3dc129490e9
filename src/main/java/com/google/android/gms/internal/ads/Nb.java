package com.google.android.gms.internal.ads;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * R8-merged binding holder. As the splash bottom (terms) layout: b = root, c = the button binding (Hj),
 * d = the terms text (guidePro), e = tvAds.
 */
public final class Nb {

    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public Nb(ConstraintLayout root, Hj button, AppCompatTextView termsText, AppCompatTextView adsText) {
        this.b = root;
        this.c = button;
        this.d = termsText;
        this.e = adsText;
    }
}
