/*
 * Binds a list row layout by finding its icon, title and subtitle children and keeping them as
 * typed fields. bind looks them up in that order and stops at the first absent one with a
 * NullPointerException naming its ID. Otherwise it checks that the root is a ConstraintLayout and
 * builds the binding with the three-argument constructor.
 */
package app.ui2;

import androidx.viewbinding.ViewBindings;
import com.app.superFastVpnLite.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RowBinding {
    public final AppCompatImageView icon;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    /**
     * Ignores rootView, so the result is the same as calling the three-argument constructor.
     */
    public RowBinding(ConstraintLayout rootView, AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public RowBinding(AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * With icon present and title missing, id holds R.id.title when control reaches the throw, so
     * the message names title. If the root is not a ConstraintLayout, the cast below fails with a
     * ClassCastException instead.
     */
    public static RowBinding bind(View rootView) {
        int id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.subtitle;
                AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView,  id);
                if (subtitle != null) {
                    // The root view must be a ConstraintLayout
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    return new RowBinding(icon, title, subtitle);
                }
            }
        }
        // getResourceName turns id, the first ID whose lookup returned null, into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
