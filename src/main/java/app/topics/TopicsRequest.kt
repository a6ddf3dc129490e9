/*
 * Describes a topics request whose SDK name is fixed, so equality and hashing in practice differ
 * only in shouldRecordObservation.
 */
package app.topics

class TopicsRequest(val shouldRecordObservation: Boolean) {
    val adsSdkName: String = "com.google.android.gms.ads"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        return adsSdkName == other.adsSdkName && shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual multiplier of 31, covering exactly the fields that
        // equals compares.
        return (adsSdkName.hashCode() * 31) + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
