/*
 * A Runnable for an activity's task queue; any mode other than 0 does nothing.
 */
package app.contract

/** A task queued on an activity; mode 0 dispatches a back press. */
class ActivityTask(private val dispatcher: BackDispatcher, private val mode: Int, private val activity: ComponentActivity) : Runnable {
    override fun run() {
        if (mode == 0) dispatcher.onBackPressed()
    }
}
