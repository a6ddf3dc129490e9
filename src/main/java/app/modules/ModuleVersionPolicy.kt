/*
 * Turns a module id and its versions source into a ModuleSelection.
 */
package app.modules

import android.content.Context

interface ModuleVersionPolicy {
    fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection
}
