/*
 * Records whether the scheduler was stopped. Calling stop again has no further effect.
 */
package app.support

/** The host's scheduler service; BaseBuilder.stop() stops it. */
class SchedulerService {
    var stopped = false

    fun stop() {
        stopped = true
    }
}
