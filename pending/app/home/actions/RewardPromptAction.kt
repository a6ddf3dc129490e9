// Placeholder until the issue-7/8 (rewarded ads, promo dialogs, update check) file comes into the build; it holds only what the home files reach.
package app.home.actions

import app.premium.PremiumCallback
import com.app.superFastVpnLite.feature.homeScreen.HomeActivity

class RewardPromptAction(val host: HomeActivity, val timestamp: Long, val kind: Int) : PremiumCallback {
    override fun onConfirm(value: Long?) {}
    override fun onCancel() {}
    override fun onSecondaryAction() {}
}
