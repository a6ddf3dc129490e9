package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.superFastVpnLite.R;

/**
 * R8-merged holder. As an ad-container include binding (i): c = the include's root, d = the frame ads go into.
 * As a source holder: c = the wrapped object (the SessionStore that SettingsRepository reads).
 */
public final class U1_2 {

    public Object c;
    public Object d;

    public U1_2(Object source) {
        this.c = source;
    }

    private U1_2(ConstraintLayout root, FrameLayout adFrame) {
        this.c = root;
        this.d = adFrame;
    }

    public static U1_2 i(View view) {
        FrameLayout adFrame = ViewBindings.findChildViewById(view, R.id.ad_frame);
        if (adFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ad_frame));
        }
        return new U1_2((ConstraintLayout) view, adFrame);
    }
}
