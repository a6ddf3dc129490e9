/*
 * Stand-in for the Yandex Mobile Ads SDK's native binding error, which Maven Central does not
 * serve.
 */
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
