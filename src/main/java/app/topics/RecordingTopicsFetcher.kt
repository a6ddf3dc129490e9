/*
 * For kind 1, builds topics requests that also carry the shouldRecordObservation flag; any other
 * kind uses the base request, which sets only the SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import measurement.TopicsRequestBuilder

class RecordingTopicsFetcher(manager: TopicsManager, val kind: Int): TopicsFetcher(manager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        when (kind) {
            1 -> {
                return TopicsRequestBuilder.newBuilder()
                    .setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }
            else -> return super.buildRequest(request)
        }
    }
}
