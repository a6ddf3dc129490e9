/*
 * Collects the launchable installed apps, other than this app, that request the INTERNET
 * permission, builds an AppList entry with label, icon and package name for each, and sorts them
 * by name ignoring case. The work runs on Dispatchers.IO, and the finished list is then assigned
 * to loader.mutableEvents.
 */
package app.bririra.ui

import kotlinx.coroutines.Dispatchers
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.list.AppList
import kotlinx.coroutines.withContext

class InstalledAppsPublishJob(private val loader: BririRaViewModel) {
    suspend fun run() {
        val list = withContext(Dispatchers.IO) {
            val packageManager: PackageManager = loader.application.packageManager
            val apps = ArrayList<AppList>()
            // GET_PERMISSIONS fills requestedPermissions; without it that array is null and every
            // package would be skipped below.
            val packs = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            for (i in packs.indices) {
                val p = packs[i]
                if (p.packageName == loader.application.packageName) continue
                if (packageManager.getLaunchIntentForPackage(p.packageName) == null) continue
                if (p.requestedPermissions != null) {
                    if (p.requestedPermissions!!.indexOf("android.permission.INTERNET") >= 0) {
                        // If applicationInfo is null, the name becomes the text "null", but the
                        // icon is null too, so the entry is dropped.
                        val name = p.applicationInfo?.loadLabel(packageManager).toString()
                        val icon: Drawable? = p.applicationInfo?.loadIcon(packageManager)
                        if (icon != null) {
                            val packName = p.packageName
                            val app = AppList(name, icon, packName)
                            apps.add(app)
                        }
                    }
                    continue
                }
            }
            if (apps.size > 1) {
                apps.sortWith(AppSortComparator(0))
            }
            return@withContext apps
        }
        // The list is published only after filtering and sorting finish on Dispatchers.IO.
        loader.mutableEvents.value = list
    }

}
