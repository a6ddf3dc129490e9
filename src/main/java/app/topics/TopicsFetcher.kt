/*
 * Fetches ad topics in three steps: turn a TopicsRequest into a platform GetTopicsRequest, suspend
 * until the TopicsManager answers, then convert each returned topic into a TopicItem in response
 * order. Subclasses change only how the request is built, by overriding buildRequest.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.callback.ResponseCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import measurement.TopicsExecutor
import measurement.TopicsRequestBuilder

abstract class TopicsFetcher(val manager: TopicsManager) {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.newBuilder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    open suspend fun fetchTopics(request: TopicsRequest): TopicList {

        val topicsRequest: GetTopicsRequest = buildRequest(request)
        // ResponseCallback resumes cont with the response; the coroutine stays suspended until
        // then, and cancelling the coroutine ends the wait.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            manager.getTopics(
                topicsRequest,
                TopicsExecutor(0),
                ResponseCallback(cont)
            )
        }
        return TopicList(response.topics.map { topic ->
            TopicItem(
                taxonomyVersion = topic.taxonomyVersion,
                modelVersion = topic.modelVersion,
                topicId = topic.topicId
            )
        })
    }
}
