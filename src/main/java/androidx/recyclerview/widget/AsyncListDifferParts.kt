/*
 * Extensions that reach into AsyncListDiffer's internals: its main-thread executor, a
 * generation-checked latch for a finished diff, and a DiffUtil.Callback that reads both lists and
 * the differ from a BackgroundTask. A diff computed through DifferDiffCallback yields a result
 * that latchIfCurrent then commits only if it is still the latest submission.
 */
package androidx.recyclerview.widget

import app.ui.BackgroundTask
import java.util.concurrent.Executor

/** AsyncListDiffer's main-thread executor (package-private there). */
val AsyncListDiffer<*>.mainThreadExecutor: Executor
    get() = mMainThreadExecutor

/** AsyncListDiffer's latch step: takes the diff result only if no newer list was submitted since. */
@Suppress("UNCHECKED_CAST")
fun AsyncListDiffer<*>.latchIfCurrent(generation: Int, newList: List<*>, result: DiffUtil.DiffResult, commitCallback: Runnable?) {
    // The generation check drops stale diffs. If lists 3 and 4 are submitted quickly,
    // mMaxScheduledGeneration is 4 when diff 3 finishes, so diff 3's result is discarded and only
    // diff 4's is latched.
    if (mMaxScheduledGeneration == generation) {
        (this as AsyncListDiffer<Any?>).latchList(newList as List<Any?>, result, commitCallback)
    }
}

/**
 * AsyncListDiffer's background diff callback over BackgroundTask (mode 2): first is the old list,
 * second the new one, fourth the differ whose item callback compares the items.
 */
@Suppress("UNCHECKED_CAST")
class DifferDiffCallback(private val task: BackgroundTask) : DiffUtil.Callback() {

    /**
     * These getters read task on every call, so the lists are whatever task holds when DiffUtil
     * asks, not copies taken at construction.
     */
    private val oldList get() = task.first as List<Any?>
    private val newList get() = task.second as List<Any?>
    /**
     * Item comparisons come from the differ's config, so this callback compares items exactly as
     * the differ was set up to.
     */
    private val itemCallback get() = (task.fourth as AsyncListDiffer<Any?>).mConfig.diffCallback

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The item callback only ever receives non-null items; a null paired with a non-null item
        // is never the same item.
        if (oldItem != null && newItem != null) {
            return itemCallback.areItemsTheSame(oldItem, newItem)
        }
        // If both items are null we consider them the same.
        return oldItem == null && newItem == null
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem != null && newItem != null) {
            return itemCallback.areContentsTheSame(oldItem, newItem)
        }
        if (oldItem == null && newItem == null) {
            return true
        }
        // There is an implementation bug if we reach this point. Per the docs, this method should
        // only be invoked when areItemsTheSame returns true. That only occurs when both items are
        // non-null or both are null and both of those cases are handled above.
        throw AssertionError()
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        if (oldItem != null && newItem != null) {
            return itemCallback.getChangePayload(oldItem, newItem)
        }
        // There is an implementation bug if we reach this point. Per the docs, this method should
        // only be invoked when areItemsTheSame returns true AND areContentsTheSame returns false.
        // That only occurs when both items are non-null which is the only case handled above.
        throw AssertionError()
    }
}
