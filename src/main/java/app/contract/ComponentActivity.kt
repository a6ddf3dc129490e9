/*
 * Gives an activity a first-in, first-out task queue; ArrayDeque is unsynchronized, so enqueue
 * from one thread.
 */
package app.contract

import java.util.ArrayDeque

/** The part of an activity that queues tasks to run later. */
open class ComponentActivity {
    val taskQueue = TaskQueue()

    class TaskQueue {
        private val tasks = ArrayDeque<Runnable>()
        fun enqueue(task: Runnable) {
            tasks.add(task)
        }
    }
}
