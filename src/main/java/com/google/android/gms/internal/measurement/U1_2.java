/*
 * Serves at once as a view binding, a plain holder and an ad callback, and the constructor that
 * ran decides what b, c and d mean. The static i binds an ad-container include by finding its
 * frame child and casting the root to ConstraintLayout. Only the kind-20 constructor stores a
 * value in b. The ad callbacks act only when b is the Integer 20, so objects built any other way
 * ignore ad events.
 */
package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.superFastVpnLite.R;

/**
 * Shared holder. As an ad-container include binding (i): c = the include's root, d = the frame ads go into.
 * As a source holder: c = the wrapped object (the SessionStore that SettingsRepository reads).
 */
public final class U1_2 implements app.ads.AdCallback {

    public Object b;
    public Object c;
    public Object d;

    public U1_2(Object source) {
        this.c = source;
    }

    private U1_2(ConstraintLayout root, FrameLayout adFrame) {
        this.c = root;
        this.d = adFrame;
    }

    /** As the settings section row binding: b = root, c = the rows' list, d = the header. */
    public U1_2(ConstraintLayout root, androidx.recyclerview.widget.RecyclerView list, androidx.appcompat.widget.AppCompatTextView header) {
        this.b = root;
        this.c = list;
        this.d = header;
    }

    /** As the rate-us dialog binding (kind 17): c = the dialog's root, d = the rating view's binding. */
    public U1_2(int kind, FrameLayout root, Object ratingBinding, boolean unused) {
        this.c = root;
        this.d = ratingBinding;
    }

    public static U1_2 i(View view) {
        // findChildViewById searches under view, so the frame must be a descendant of the
        // include's root. A missing frame throws at once with its resource name instead of failing
        // later.
        FrameLayout adFrame = ViewBindings.findChildViewById(view, R.id.ad_frame);
        if (adFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ad_frame));
        }
        // The cast requires the include's root to be a ConstraintLayout; any other root type
        // throws ClassCastException.
        return new U1_2((ConstraintLayout) view, adFrame);
    }

    /** As the connection report's native ad callback (kind 20): c = the report binding, d = the activity. */
    public U1_2(int kind, Object binding, Object activity, boolean unused) {
        this.b = kind;
        this.c = binding;
        this.d = activity;
    }

    /** Kind 20: a loaded ad shows the report's ad slot; a failed one hides it. */
    @Override
    public void onAdLoaded() {
        // The equals test is false when b is null or holds another kind, so other uses of this
        // class never touch views.
        if (Integer.valueOf(20).equals(b)) reportAdSlot().setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad() {
        if (Integer.valueOf(20).equals(b)) reportAdSlot().setVisibility(android.view.View.GONE);
    }

    private android.view.View reportAdSlot() {
        // Requires c to hold the connection report binding, which is what the kind-20 constructor
        // stores there.
        return (android.view.View) ((com.app.superFastVpnLite.databinding.ActivityConnectionReportBinding) c).getConnectionReportNativeAd().flAdPlaceHolder;
    }
}
