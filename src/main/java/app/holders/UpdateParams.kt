/*
 * A mutable holder whose fields start null or zero and are filled after construction.
 */
package app.holders

/** The earlier purchase a purchase flow replaces; a null token means none. */
class UpdateParams(val kind: Int, val flags: Byte) {
    var oldToken: String? = null
    var mode = 0
    var externalId: String? = null
}
