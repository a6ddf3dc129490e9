/*
 * Stand-in for the Yandex Mobile Ads SDK's impression data, which Maven Central does not serve.
 * The stand-in ads report impressions with null data.
 */
package com.yandex.mobile.ads.common;

public interface ImpressionData {
    String getRawData();
}
