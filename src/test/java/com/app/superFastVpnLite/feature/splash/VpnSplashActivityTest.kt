package com.app.superFastVpnLite.feature.splash

import android.view.View
import com.app.superFastVpnLite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VpnSplashActivityTest {

    @Test
    fun firstLaunchInjectsItsFieldsAndShowsTheTerms() {
        val activity = Robolectric.buildActivity(VpnSplashActivity::class.java).setup().get()

        assertNotNull(activity.firebaseRemoteConfig)
        assertNotNull(activity.sessionRepository)
        assertNotNull(activity.homeViewModel)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_layout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.top_layout)!!.visibility)
    }
}
