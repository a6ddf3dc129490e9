// Placeholder until src/main/java/com/app/superFastVpnLite/feature/subscription/SubscriptionActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.subscription

import app.belrotix.BelroTixController
import base.BaseActivity

class SubscriptionActivity : BaseActivity() {
    lateinit var subscriptionDelegates: BelroTixController
}
