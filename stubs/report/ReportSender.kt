package report

import android.content.Context

/** The ads SDK's ping settings. */
class ReportConfig {
    companion object {
        @JvmField val defaultSetting = ReportConfig()
    }
}

/** Sends one ping from the ads SDK; without the SDK there is nothing to send it to. */
class ReportSender(
    @JvmField val context: Context,
    @JvmField val userAgent: String,
    @JvmField val url: String,
    @JvmField val headers: Map<String, String>?,
) {
    fun send() {}
}
