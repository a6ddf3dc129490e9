package app.util

import android.app.Activity

/** True once the activity is finishing or destroyed, when its views should no longer be touched. */
fun isActivityDestroyed(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed
