/*
 * Stand-in for the Yandex Mobile Ads SDK's native view binder, which Maven Central does not serve:
 * it only holds the views the app names.
 */
package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewBinder {

    private final Builder builder;

    private NativeAdViewBinder(Builder builder) {
        this.builder = builder;
    }

    public NativeAdView getNativeAdView() {
        return builder.nativeAdView;
    }

    public TextView getTitleView() {
        return builder.titleView;
    }

    public TextView getBodyView() {
        return builder.bodyView;
    }

    public TextView getCallToActionView() {
        return builder.callToActionView;
    }

    public TextView getDomainView() {
        return builder.domainView;
    }

    public TextView getSponsoredView() {
        return builder.sponsoredView;
    }

    public ImageView getFeedbackView() {
        return builder.feedbackView;
    }

    public ImageView getIconView() {
        return builder.iconView;
    }

    public MediaView getMediaView() {
        return builder.mediaView;
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private TextView titleView;
        private TextView bodyView;
        private TextView callToActionView;
        private TextView domainView;
        private TextView sponsoredView;
        private ImageView feedbackView;
        private ImageView iconView;
        private MediaView mediaView;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setTitleView(TextView view) {
            this.titleView = view;
            return this;
        }

        public Builder setBodyView(TextView view) {
            this.bodyView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            this.callToActionView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            this.domainView = view;
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            this.sponsoredView = view;
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            this.feedbackView = view;
            return this;
        }

        public Builder setIconView(ImageView view) {
            this.iconView = view;
            return this;
        }

        public Builder setMediaView(MediaView view) {
            this.mediaView = view;
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
