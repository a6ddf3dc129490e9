package app.analytics

/** Where analytics events go (MultiTaskRunnable kind 1 logs the personalization events to it). */
interface AnalyticsSink
