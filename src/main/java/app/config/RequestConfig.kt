package app.config

import com.google.android.gms.ads.AdRequest

/** The AdMob request builder; tag is the merged class's role (29: an ad request). */
class RequestConfig(val tag: Int) : AdRequest.Builder()
