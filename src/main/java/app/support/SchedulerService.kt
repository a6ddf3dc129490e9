package app.support

/** The host's scheduler service; t() stops it (BaseBuilder.stop()). */
class n0_2 {
    var stopped = false

    fun t() {
        stopped = true
    }
}
