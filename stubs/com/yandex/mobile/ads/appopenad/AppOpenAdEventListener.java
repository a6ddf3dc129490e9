/*
 * Stand-in for the Yandex Mobile Ads SDK's app open ad event listener, which Maven Central does
 * not serve: the events of FullScreenAdEventListener.
 */
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.FullScreenAdEventListener;

public interface AppOpenAdEventListener extends FullScreenAdEventListener {
}
