package app.support

/** The host's scheduler service; t() stops it (BaseBuilder.stop()). */
class SchedulerService {
    var stopped = false

    fun t() {
        stopped = true
    }
}
