/*
 * Wraps a TopicsFetcher so that topic requests return a ListenableFuture. requestTopics starts
 * fetchTopics in an async coroutine on the main dispatcher and hands the resulting Deferred to
 * g_2.g. create builds a RecordingTopicsFetcher over the TopicsManager system service, with second
 * argument 1 when A0.b_2.a.a() is at least 5 and 0 when it is exactly 4. It returns null
 * otherwise, including below SDK 30, where that value is taken as 0.
 */
package topics

import Q3.g_2
import com.google.common.util.concurrent.ListenableFuture
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import app.topics.RecordingTopicsFetcher
import app.topics.TopicsFetcher
import app.topics.TopicsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsClient(val service: TopicsFetcher) {

  fun requestTopics(request: TopicsRequest): ListenableFuture<*> = g_2.g(
    CoroutineScope(Dispatchers.Main).async {
      service.fetchTopics(request)
    }
  )

  companion object {
    @JvmStatic
    fun create(context: Context): TopicsClient? {
      val sdk = Build.VERSION.SDK_INT
      val topicsService: TopicsFetcher? =
        when {
          (if (sdk >= 30) A0.b_2.a.a() else 0) >= 5 -> {
            // The !! throws if getSystemService returns null for TopicsManager.
            val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
            RecordingTopicsFetcher(topicsManager, 1)
          }
          (if (sdk >= 30) A0.b_2.a.a() else 0) == 4 -> {
            val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)!!
            RecordingTopicsFetcher(topicsManager, 0)
          }
          else -> null
        }
      return topicsService?.let { TopicsClient(it) }
    }
  }
}
