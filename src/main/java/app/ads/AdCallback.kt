/*
 * Two-outcome callback contract for an ad load: loaded or failed.
 */
package app.ads

/**
 * Told how an ad load ended.
 */
interface AdCallback {
    fun onAdLoaded()
    fun onAdFailedToLoad()
}
