package policy

import adevents.NativeAdEventListener
import com.google.android.gms.internal.ads.l1_2
import org.json.JSONObject
import retry.BackoffConfig

/**
 * Crashlytics' settings: when they expire, the session limits, the feature flags, the on-demand
 * upload rate per minute, the backoff base and the backoff maximum.
 */
class RetryPolicy(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: BackoffConfig,
    @JvmField val featureFlags: l1_2,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int,
)

/** Builds Crashlytics' settings from their JSON. */
interface RetryPolicyFactory {
    fun createRetryPolicyFromJson(listener: NativeAdEventListener, json: JSONObject): RetryPolicy
}
