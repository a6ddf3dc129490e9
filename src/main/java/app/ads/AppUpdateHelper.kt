/*
 * Checks Play for an app update on Home and starts the immediate update flow. Both steps share one
 * AppUpdateManager stored on HomeActivity.
 */
package app.ads

import app.home.actions.HomeClickHandler
import app.home.actions.SuccessCallback
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/**
 * Holds no state of its own. startUpdateFlow does nothing while the activity's appUpdateManager is
 * null, and tags the flow's result with request code 1001.
 */
object AppUpdateHelper {
    /** The update check: Play's answer goes to HomeClickHandler 2 (offer the update) or 11 (resume one in progress). */
    fun checkForUpdate(activity: HomeActivity, kind: Int) {
        // Created on first use and saved on the activity, so startUpdateFlow later finds the same
        // manager.
        val manager = activity.appUpdateManager as AppUpdateManager?
            ?: AppUpdateManagerFactory.create(activity).also { activity.appUpdateManager = it }
        // Wraps each successful answer in UpdateInfo. Kind 2 gives SuccessCallback mode 0, and any
        // other kind gives mode 1.
        manager.appUpdateInfo.onSuccessTask { Tasks.forResult(UpdateInfo(it)) }
            .addOnSuccessListener(SuccessCallback(if (kind == 2) 0 else 1, HomeClickHandler(activity, kind)))
    }

    /** Starts (or resumes) Play's immediate update flow for the answer through Home's update manager. */
    fun startUpdateFlow(info: UpdateInfo, activity: HomeActivity) {
        (activity.appUpdateManager as AppUpdateManager?)?.startUpdateFlowForResult(
            info.info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 1001
        )
    }
}
