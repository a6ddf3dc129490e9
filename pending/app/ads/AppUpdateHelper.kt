// Placeholder until the issue-7/8 (rewarded ads, promo dialogs, update check) file comes into the build; it holds only what the home files reach.
package app.ads

import android.app.Activity

object AppUpdateHelper {
    fun startUpdateFlow(info: UpdateInfo, activity: Activity) {}
}
