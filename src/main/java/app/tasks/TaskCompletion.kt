/*
 * Wraps a TaskCompletionSource. A second setResult on the same task throws IllegalStateException.
 */
package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource

/** Completes [task] with the result of a computation or its exception. */
class TaskCompletion(@JvmField val task: TaskCompletionSource<Any?>) {
    fun setResult(result: Any?) = task.setResult(result)
}
