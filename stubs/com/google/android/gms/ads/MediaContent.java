/*
 * Stand-in for the Google Mobile Ads SDK's media content of a native ad, which Maven Central does
 * not serve: no video, only a controller that says so.
 */
package com.google.android.gms.ads;

public final class MediaContent {

    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    public boolean hasVideoContent() {
        return false;
    }
}
