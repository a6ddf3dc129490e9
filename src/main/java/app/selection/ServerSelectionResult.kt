/*
 * A mutable pair of nullable fields; both stay null until something sets them.
 */
package app.selection

/** The server picked in the list, handed back to the home screen. */
class ServerSelectionResult {
    var selected: Boolean? = null
    var ip: String? = null
}
