// Placeholder until the issue-7/8 (rewarded ads, promo dialogs, update check) file comes into the build; it holds only what the home files reach.
package app.ads.holder

import com.google.android.gms.ads.nativead.NativeAd

/** The ad shown on the home screen, destroyed when the screen is left. */
object AdHolder {
    @JvmField var activeAd: NativeAd? = null
}
