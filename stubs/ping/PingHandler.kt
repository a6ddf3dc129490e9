package ping

/** The ads SDK's URL pinger. */
interface PingHandler {
    fun send(url: String): PingResult
}

/** How a ping ended. */
enum class PingResult { SUCCESS, FAILURE }
