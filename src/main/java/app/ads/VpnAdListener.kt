/*
 * Extends AdCallback with the interstitial's load results; both hooks do nothing by default.
 */
package app.ads

/** A listener of the home screen's ads: the ad callbacks plus the interstitial's load result. */
interface VpnAdListener : AdCallback {
    fun onInterstitialLoadFailed() {}
    fun onInterstitialLoaded() {}
}
