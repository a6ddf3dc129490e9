/*
 * Keeps a first-in, first-out queue and the task last handed to the executor. scheduleNext takes
 * the head of the queue and runs it. On an empty queue active becomes null and nothing runs.
 * @Synchronized keeps two threads from taking the same task.
 */
package app.sequencing

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs queued tasks one after another on [executor]. */
class SerialExecutor(private val executor: Executor) {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
