/*
 * Binds a native ad layout rooted at a Yandex NativeAdView by looking up child views by resource
 * ID and keeping typed references to the ones the ad is drawn into. Both static factories run the
 * same chain of lookups in a fixed order. Each lookup must return a non-null view before the next
 * one runs, and the first missing view ends the chain with a NullPointerException naming that ID.
 * Three views, content_container, by_green_circle and select, must exist but are not kept in the
 * binding.
 */
package app.ui2;

import androidx.viewbinding.ViewBindings;
import com.app.superFastVpnLite.R;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

public final class NativeAdBinding {
    public final ImageView icon;
    public final AppCompatTextView headline;
    public final MaterialButton callToAction;
    public final AppCompatTextView body;
    public final MediaView media;
    public final AppCompatRatingBar rating;
    public final AppCompatTextView sponsored;
    public final AppCompatImageView feedbackIcon;
    public final AppCompatTextView reviewCount;

    /**
     * Takes the NativeAdView root alongside the children but keeps only the nine child views, so
     * nothing here gives callers the root or the three views that are only checked.
     */
    public NativeAdBinding(
            ImageView icon,
            AppCompatTextView headline,
            MaterialButton callToAction,
            AppCompatTextView body,
            MediaView media,
            AppCompatRatingBar rating,
            AppCompatTextView sponsored,
            NativeAdView nativeAdView,
            AppCompatImageView feedbackIcon,
            AppCompatTextView reviewCount) {
        this.icon = icon;
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.media = media;
        this.rating = rating;
        this.sponsored = sponsored;
        this.feedbackIcon = feedbackIcon;
        this.reviewCount = reviewCount;
    }
/**
 * Before each lookup, id is set to the view about to be found, so when a lookup returns null,
 * control falls past every later if with id still naming that view. For example, with icon and
 * headline present but call_to_action absent, the throw runs with id equal to R.id.call_to_action.
 * A view that exists under an ID but has a different type fails earlier, with a ClassCastException
 * from the cast.
 */
public static NativeAdBinding bind(NativeAdView rootView) {
    int id = R.id.icon;
    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
        id = R.id.headline;
        AppCompatTextView headline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (headline != null) {
            id = R.id.call_to_action;
            MaterialButton callToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (callToAction != null) {
                id = R.id.content_container;
                // The container is cast only to test for null and its reference is dropped, so the
                // layout must contain it even though callers cannot reach it through this binding.
                if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = R.id.body;
                    AppCompatTextView body = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (body != null) {
                        id = R.id.by_green_circle;
                        // Another presence-only check: the layout must contain by_green_circle,
                        // but the view is not kept.
                        if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = R.id.media;
                            MediaView media = (MediaView) ViewBindings.findChildViewById(rootView, id);
                            if (media != null) {
                                id = R.id.rating;
                                AppCompatRatingBar rating = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                if (rating != null) {
                                    id = R.id.sponsored;
                                    AppCompatTextView sponsored = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    // Everything bound so far is required; there are no optional
                                    // views, so a layout lacking any one of them cannot be bound
                                    // at all.
                                    if (sponsored != null) {

                                        id = R.id.feedback_icon;
                                        AppCompatImageView feedbackIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (feedbackIcon != null) {

                                            id = R.id.review_count;
                                            AppCompatTextView reviewCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (reviewCount != null) {
                                                id = R.id.select;
                                                // This is the twelfth and last lookup; a binding is
                                                // built only when all twelve succeed.
                                                if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                    // Passes rootView in the nativeAdView position,
                                                    // where the constructor takes it but does not store
                                                    // it.
                                                    return new NativeAdBinding(icon, headline, callToAction, body, media, rating, sponsored, rootView, feedbackIcon, reviewCount);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // getResourceName turns the numeric ID of the first missing view into its full resource name,
    // so the message says which view is missing rather than giving a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
}

    /**
     * Matches bind step for step, with the same IDs in the same order and the same exception, so a
     * layout passes one exactly when it passes the other; a change to the required views has to be
     * made in both.
     */
    public static NativeAdBinding bindDefault(NativeAdView rootView) {
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.headline;
            AppCompatTextView headline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headline != null) {
                id = R.id.call_to_action;
                MaterialButton callToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (callToAction != null) {
                    id = R.id.content_container;
                    if (((LinearLayout) ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = R.id.body;
                        AppCompatTextView body = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (body != null) {
                            id = R.id.by_green_circle;
                            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                id = R.id.media;
                                MediaView media = (MediaView) ViewBindings.findChildViewById(rootView, id);
                                if (media != null) {
                                    id = R.id.rating;
                                    AppCompatRatingBar rating = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                                    if (rating != null) {
                                        id = R.id.sponsored;
                                        AppCompatTextView sponsored = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sponsored != null) {

                                            id = R.id.feedback_icon;
                                            AppCompatImageView feedbackIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (feedbackIcon != null) {

                                                id = R.id.review_count;
                                                AppCompatTextView reviewCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (reviewCount != null) {
                                                    id = R.id.select;
                                                    // As in bind, select is only checked for presence
                                                    // before the binding is built.
                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) != null) {
                                                        return new NativeAdBinding(icon, headline, callToAction, body, media, rating, sponsored, rootView, feedbackIcon, reviewCount);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the first ID whose lookup failed, for the same reason as in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
