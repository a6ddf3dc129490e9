package com.app.superFastVpnLite.feature.homeScreen

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import com.app.superFastVpnLite.R
import com.app.superFastVpnLite.core.services.VpnHandlerService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Home's native ad slot (CardHolder 10): shown when the ad loads with the remote flag on, hidden when the load fails. */
@RunWith(RobolectricTestRunner::class)
class HomeNativeAdTest {

    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        File(app.getExternalFilesDir(null), "server.json").writeText(File("stubs/backend/servers.json").readText())
        val handler = Robolectric.buildService(VpnHandlerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, VpnHandlerService::class.java),
            ComponentName(app, VpnHandlerService::class.java), handler.get().onBind(Intent())
        )
    }

    @After
    fun tearDown() {
        if (::home.isInitialized) home.pause().stop().destroy()
        com.google.android.gms.ads.MobileAds.failLoads = false
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
    }

    private fun start(failLoads: Boolean): HomeActivity {
        com.google.android.gms.ads.MobileAds.failLoads = failLoads
        FirebaseRemoteConfig.setRemoteValues(mapOf("should_show_home_screen_native" to true))
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return home.get()
    }

    @Test
    fun theNativeSlotShowsWhenTheAdLoads() {
        val activity = start(failLoads = false)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.homeNativeAd)!!.visibility)
        assertFalse(activity.adLoadFailed)
    }

    @Test
    fun theNativeSlotIsHiddenWhenTheLoadFails() {
        val activity = start(failLoads = true)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.homeNativeAd)!!.visibility)
        assertTrue(activity.adLoadFailed)
    }
}
