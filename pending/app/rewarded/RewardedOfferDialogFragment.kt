// Placeholder until the issue-7/8 (rewarded ads, promo dialogs, update check) file comes into the build; it holds only what the home files reach.
package app.rewarded

import app.premium.PremiumCallback
import app.ui.InternetCheckDialog

class RewardedOfferDialogFragment(
    val action: String, val iconResId: Int, val title: String, val message: String, val color: Int,
    val cancelable: Boolean, val listener: PremiumCallback?, val reverse: Boolean,
) : InternetCheckDialog()
