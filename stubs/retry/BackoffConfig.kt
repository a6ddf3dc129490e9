package retry

/** Crashlytics' session limits: custom exception events and complete sessions kept. */
class BackoffConfig(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
