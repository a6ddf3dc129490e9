/*
 * Turns a confirmed extra-time offer into two independent coroutines in the activity's
 * lifecycleScope, so both are cancelled if the activity is destroyed.
 */
package app.home.actions

import androidx.lifecycle.lifecycleScope
import app.premium.PremiumCallback
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The extra-time offer's answer (HomeClickHandler 6). Confirm saves timestamp as the last reward time
 * (the cool-down counts from it) and shows the rewarded ad; cancel leaves everything as it was.
 */
class RewardPromptAction(val host: HomeActivity, val timestamp: Long, val kind: Int) : PremiumCallback {
    override fun onConfirm(value: Long?) {
        host.lifecycleScope.launch { saveLastRewardTime(host, timestamp) }
        // Runs on Dispatchers.Main without waiting for the save, so the ad may start before the
        // time is stored.
        host.lifecycleScope.launch(Dispatchers.Main) { RewardAdCoroutine(host, true, null).invokeSuspend(Unit) }
    }
    override fun onCancel() {}
    override fun onSecondaryAction() {}
}
