/*
 * Immutable pair of a fid and an auth token compared by value; either may be null, and two nulls
 * count as equal.
 */
package app.ui3

class InstallationId(
    val fid: String?,
    val authToken: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InstallationId) {
            return false
        }
        if (fid != other.fid) {
            return false
        }
        if (authToken != other.authToken) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val fid = this.fid
        // Combines the two hashes with multiplier 31, a null field counting as 0, so an instance
        // with both fields null hashes to 0.
        val result = (if (fid == null) 0 else fid.hashCode()) * 31
        val authToken = this.authToken
        return result + (if (authToken != null) authToken.hashCode() else 0)
    }

    override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
