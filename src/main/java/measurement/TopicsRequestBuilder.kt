/*
 * Returns a new topics request builder on every call, so callers never share builder state.
 */
package measurement

import android.adservices.topics.GetTopicsRequest

object TopicsRequestBuilder {
    @JvmStatic
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()
}
