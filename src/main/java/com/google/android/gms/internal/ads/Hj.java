/*
 * Acts as a multi-purpose holder: each constructor decides what the untyped fields mean, with a as
 * a kind number and b, c and d holding views, bindings, a lazy animator, a value or an image
 * loader. The image-loading methods forward to the ImageLoader in b. The ad callbacks find the
 * premium banner through a: kind 23 reads it from c, and kind 20 reads it from b. Calling a method
 * that does not match how the instance was built throws ClassCastException, for example loadImage
 * on an instance whose b is a button.
 */
package com.google.android.gms.internal.ads;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.GoogleAdViewHolder;

/**
 * Shared binding holder. As the splash binding: b = root, c = bottom (terms) layout, d = top layout.
 * As a button include binding (kind 17): c = root view, d = the button.
 */
public final class Hj implements app.ads.AdCallback {

    /**
     * Stays 0 when a constructor does not set it, and then both ad callbacks do nothing.
     */
    public int a;
    public Object b;
    public Object c;
    public Object d;

    public Hj(ConstraintLayout root, Nb bottomLayout, GoogleAdViewHolder topLayout) {
        this.b = root;
        this.c = bottomLayout;
        this.d = topLayout;
    }

    /** As the pulse of a button: d = a lazily built animator that scales the button up and back. */
    public Hj(com.google.android.material.button.MaterialButton button) {
        this.b = button;
        // The animator is built on the first read of the Lazy in d, and that same instance is
        // reused after that.
        this.d = kotlin.LazyKt.lazy(() -> {
            // Worked example: the scale runs 1, then 1.06, then 1 over 1200 ms, so the button is
            // 6% larger at the midpoint, about 600 ms in.
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(1f, 1.06f, 1f);
            animator.setDuration(1200L);
            // Setting both axes to the same value keeps the growth uniform.
            animator.addUpdateListener(a -> {
                float scale = (float) a.getAnimatedValue();
                button.setScaleX(scale);
                button.setScaleY(scale);
            });
            return animator;
        });
    }

    /** As a wrapped value (NativeAdHelper.wrapValue, kind 21): b = the value. */
    public Hj(Object value, int kind, Object extra) {
        this.a = kind;
        this.b = value;
        this.c = extra;
    }

    /**
     * Leaves b unset; only c and d are filled.
     */
    public Hj(AppCompatButton root, int kind, AppCompatButton button) {
        this.a = kind;
        this.c = root;
        this.d = button;
    }

    /** As DivKit's image loader wrapper (ComponentHolder kind 12): b = the loader given. */
    public Hj(imageloader.ImageLoader loader) {
        this.b = loader;
    }

    public imageloader.LoadReference loadImage(String imageUrl, imageloader.ImageCallback callback) {
        // Forwards to the loader in b and returns its LoadReference without changing it.
        return ((imageloader.ImageLoader) b).loadImage(imageUrl, callback);
    }

    public imageloader.LoadReference loadImageBytes(String imageUrl, imageloader.ImageCallback callback) {
        return ((imageloader.ImageLoader) b).loadImageBytes(imageUrl, callback);
    }

    /** As a header include binding: c = its root. */
    public Hj(ConstraintLayout root, int kind) {
        // Leaves b and d unset.
        this.a = kind;
        this.c = root;
    }

    /**
     * As a native ad callback: kind 23 (server list, b = the activity, c = its binding) and kind 20
     * (connection report, b = its binding, c = the activity). A loaded ad hides the premium banner;
     * a failed one shows it again.
     */
    @Override
    public void onAdLoaded() {
        android.view.View banner = premiumBanner();
        // The null check covers every kind other than 23 and 20, so those instances ignore the
        // callback.
        if (banner != null) banner.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAdFailedToLoad() {
        android.view.View banner = premiumBanner();
        if (banner != null) banner.setVisibility(android.view.View.VISIBLE);
    }

    private android.view.View premiumBanner() {
        // Any kind other than 23 or 20 returns null, and the callers then do nothing.
        if (a == 23) return ((layoutbinding.BindingHolder) c).getBannerLayout().container;
        if (a == 20) return ((com.app.superFastVpnLite.databinding.ActivityConnectionReportBinding) b).getAdsNativeLayout().container;
        return null;
    }
}
