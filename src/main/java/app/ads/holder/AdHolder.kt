/*
 * activeAd has no storage of its own; every read and write goes straight to
 * AdState.currentNativeAd.
 */
package app.ads.holder

import app.ads.AdState
import com.google.android.gms.ads.nativead.NativeAd

/** The native ad shown on the home screen (AdState's current native ad), destroyed when the screen is left. */
object AdHolder {
    var activeAd: NativeAd?
        get() = AdState.currentNativeAd
        set(value) { AdState.currentNativeAd = value }
}
