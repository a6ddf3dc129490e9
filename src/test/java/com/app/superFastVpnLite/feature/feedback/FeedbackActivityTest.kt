/*
 * Registers an activity that answers ACTION_SENDTO with a mailto scheme, opens FeedbackActivity,
 * taps the slow-speed topic and checks the sent intent's action, scheme and subject, then checks
 * that back finishes the screen.
 */
package com.app.superFastVpnLite.feature.feedback

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.app.superFastVpnLite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Feedback: a topic sends an e-mail intent naming it; back closes. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun slowSpeedSendsEmailNamingTopicAndBackCloses() {
        // A mail app that answers mailto:, as on a device.
        val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Without an activity matching this filter the mailto intent resolves to nothing, so one
        // is added with the default category, which implicit starts require.
        pm.addActivityIfNotPresent(mail)
        pm.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.slow_speed_btn)!!.performClick()
        // nextStartedActivity takes the intent off the shadow's queue of started activities.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals("mailto", sent.data?.scheme)
        // The subject is the topic's own string resource.
        assertEquals(activity.getString(R.string.feedback_slow_speed), sent.getStringExtra(Intent.EXTRA_SUBJECT))

        activity.findViewById<View>(R.id.iv_toolbar_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
