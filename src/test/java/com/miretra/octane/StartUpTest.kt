package com.miretra.octane

import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.spash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartUpTest : AppTest() {

    @Test
    fun splashChecksVersionAndLocationThenOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals(PORTLAND_LAT, com.miretra.octane.managers.LocationManager.instance().location!!.latitude, 1e-6)
        assertTrue(server.requests().any { it.startsWith("/configurationAPI/version-status") })
    }
}
