// Placeholder until src/main/java/com/app/superFastVpnLite/feature/faqs/FaqHelpActivity.kt comes into the build; it holds only what the files in the build reach.
package com.app.superFastVpnLite.feature.faqs

import base.BaseActivity

class FaqHelpActivity : BaseActivity()
