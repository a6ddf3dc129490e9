/*
 * Both task aliases name the same Task<Any?> type, so a value passes between them with no
 * conversion, and the untyped generics let results of any type flow through.
 */
package tasks

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

// The gms tasks API (served) under the names the merged classes use.

typealias FirebaseTask = Task<Any?>
typealias BaseTask = Task<Any?>
typealias TaskContinuation = SuccessContinuation<Any?, Any?>
typealias TaskSource = TaskCompletionSource<Any?>
