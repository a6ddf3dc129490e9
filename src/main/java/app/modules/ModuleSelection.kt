/*
 * All three fields start at zero, so a fresh instance selects nothing.
 */
package app.modules

/** The versions of a module found locally and remotely, and which one to load (-1 local, 1 remote, 0 none). */
class ModuleSelection {
    var localVersion = 0
    var remoteVersion = 0
    var selection = 0
}
