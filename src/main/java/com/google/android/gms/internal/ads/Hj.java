package com.google.android.gms.internal.ads;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.GoogleAdViewHolder;

/**
 * R8-merged binding holder. As the splash binding: b = root, c = bottom (terms) layout, d = top layout.
 * As a button include binding (kind 17): c = root view, d = the button.
 */
public final class Hj {

    public int a;
    public Object b;
    public Object c;
    public Object d;

    public Hj(ConstraintLayout root, Nb bottomLayout, GoogleAdViewHolder topLayout) {
        this.b = root;
        this.c = bottomLayout;
        this.d = topLayout;
    }

    public Hj(AppCompatButton root, int kind, AppCompatButton button) {
        this.a = kind;
        this.c = root;
        this.d = button;
    }
}
