/*
 * Holds four views for one of two layouts, and which constructor filled it decides what each slot
 * means. The public constructor wraps a terms layout that is already inflated. The static m looks
 * up four toolbar children by id under a given root and fills the private form. The slots are
 * typed Object, so readers cast each one to the type its layout role implies.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared binding holder. As the splash bottom (terms) layout: b = root, c = the button binding (Hj),
 * d = the terms text (guidePro), e = tvAds.
 * As the toolbar include binding (m): b = the back button, c = the animated action button, d = the location button,
 * e = the title.
 */
public final class Nb {

    public Object b;
    public Object c;
    public Object d;
    public Object e;

    /**
     * This form does no lookups or null checks and stores its arguments in order.
     */
    public Nb(ConstraintLayout root, Hj button, AppCompatTextView termsText, AppCompatTextView adsText) {
        this.b = root;
        this.c = button;
        this.d = termsText;
        this.e = adsText;
    }

    private Nb(AppCompatImageView back, AppCompatImageButton action, AppCompatImageView location, AppCompatTextView title) {
        this.b = back;
        this.c = action;
        this.d = location;
        this.e = title;
    }

    /** Binds the toolbar include (layout_toolbar) whose root is view. */
    public static Nb m(View view) {
        // id is set again before each lookup. When a lookup returns null, the exception below
        // names the first missing view, and the later lookups are skipped.
        int id = com.app.superFastVpnLite.R.id.iv_toolbar_back;
        AppCompatImageView back = view.findViewById(id);
        if (back != null) {
            id = com.app.superFastVpnLite.R.id.btn_toolbar_action;
            AppCompatImageButton action = view.findViewById(id);
            if (action != null) {
                id = com.app.superFastVpnLite.R.id.iv_toolbar_location;
                AppCompatImageView location = view.findViewById(id);
                if (location != null) {
                    id = com.app.superFastVpnLite.R.id.toolbar_title;
                    AppCompatTextView title = view.findViewById(id);
                    if (title != null) {
                        return new Nb(back, action, location, title);
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed. For example, a layout without
        // toolbar_title passes three checks and then reports that id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
