package network

/** Crashlytics' HTTP response: status code and body. */
class ResponseHolder(@JvmField val code: Int, @JvmField val body: String?)
