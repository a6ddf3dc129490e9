/*
 * Adds no thread or queue: a command finishes before execute returns, so commands run in the order
 * they are given.
 */
package measurement

import java.util.concurrent.Executor

/** Runs each command on the calling thread. */
class TopicsExecutor(val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
