/*
 * Holds one topic id with its taxonomy and model versions, compared by value.
 */
package app.topics

data class TopicItem(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
