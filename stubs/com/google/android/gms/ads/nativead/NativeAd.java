/*
 * Stand-in for the Google Mobile Ads SDK's native ad, which Maven Central does not serve: fixed
 * placeholder texts, no icon, no video. AdLoader hands out a new one for each load.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    private final MediaContent mediaContent = new MediaContent();
    private boolean destroyed;

    public String getHeadline() {
        // Fixed text here, where the SDK gives the loaded ad's headline; body and call to action
        // are fixed too, and the other assets are null.
        return "Test ad";
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Stand-in only: whether destroy() was called. */
    public boolean isDestroyed() {
        return destroyed;
    }
}
