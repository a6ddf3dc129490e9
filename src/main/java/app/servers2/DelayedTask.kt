/*
 * A Runnable whose work depends on kind. Only kind 3 does anything: it sets AdState.isTimerRunning
 * to true and logs the new value to AdListHolder.items. Any other kind does nothing.
 */
package app.servers2

import app.ads.AdListHolder
import app.ads.AdState

/**
 * A task posted for later; kind 3 ends the cool-down that InterstitialAdManager.startInterstitialTimer began.
 */
class DelayedTask(private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                AdState.isTimerRunning = true
                AdListHolder.items.add("On Interstitial Time End  ${AdState.isTimerRunning}")
            }
        }
    }
}
