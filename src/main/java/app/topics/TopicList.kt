/*
 * Wraps fetched topics and compares them as an unordered collection.
 */
package app.topics

import java.util.Objects

class TopicList(val topics: List<TopicItem>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicList) {
            return false
        }
        // Sizes are compared first, then contents as sets, so order is ignored; [a, a, b] and [a,
        // b, b] still count as equal.
        if (topics.size != other.topics.size) {
            return false
        }
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        // Hashes the same set that equals compares, so equal lists hash alike.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
