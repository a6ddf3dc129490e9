package app.nativead

import com.google.android.gms.ads.VideoController

/** Video lifecycle callbacks of a native ad's media; the app reacts to none of them. */
class MediaLifecycleCallback : VideoController.VideoLifecycleCallbacks()
