// Placeholder until src/main/java/com/app/superFastVpnLite/feature/feedback/FeedbackActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.feedback

import base.BaseActivity

class FeedbackActivity : BaseActivity()
