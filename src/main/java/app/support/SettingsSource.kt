/*
 * Starts a remote settings fetch and returns a Task that the caller can follow until it completes.
 */
package app.support

import com.google.android.gms.tasks.Task

/** Fetches the remote settings and publishes them (MultiRoleWrapper.fetchSettings). */
interface SettingsSource {
    fun fetchSettings(o: Any?): Task<*>
}
