/*
 * Exposes AppUpdateInfo's availability code as a property, read from info on every access.
 */
package app.ads

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Play's app-update answer as Home reads it: updateAvailability 2 = an update is available, 3 = one is in progress. */
class UpdateInfo(val info: AppUpdateInfo) {
    val updateAvailability: Int get() = info.updateAvailability()
}
