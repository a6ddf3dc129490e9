package app.ads.listeners

import app.config.RequestConfig
import com.google.android.gms.ads.AdRequest

/** The AdMob request built from config. */
class ConfigAdRequest(config: RequestConfig) : AdRequest(config)
