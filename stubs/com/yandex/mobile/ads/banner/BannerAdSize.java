/*
 * Stand-in for the Yandex Mobile Ads SDK's banner size, which Maven Central does not serve: a
 * width and a height in dp.
 */
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {

    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The stand-in's sticky banner is the given width with a 50 dp height. */
    public static BannerAdSize stickySize(Context context, int width) {
        // Yandex sizes sticky height per device; here always 50.
        return new BannerAdSize(width, 50);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
