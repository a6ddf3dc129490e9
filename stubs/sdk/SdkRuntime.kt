package sdk

import report.ReportConfig

/** The ads SDK's runtime and its ping settings. */
class SdkRuntime {
    @JvmField val reportConfig = ReportConfig.defaultSetting

    companion object {
        @JvmField val instance = SdkRuntime()
    }
}
