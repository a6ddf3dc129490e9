/*
 * Callback contract for an attempt to show an ad: shown, completed, failed.
 */
package app.ads

/**
 * Told what became of an ad that was to be shown: shown, then complete (dismissed), or failed.
 */
interface ActionCallback {
    fun onComplete()
    fun onShown()
    fun onFailed()
}
