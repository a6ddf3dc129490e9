/*
 * Reports a module's local and remote versions; the remote read can force staging.
 */
package app.modules

import android.content.Context

interface ModuleVersions {
    fun getLocalVersion(context: Context, moduleId: String): Int

    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
}
