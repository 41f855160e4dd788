/*
 * Tests location handling in the LocationManager singleton. fetchRxLatestLocation emits the
 * device's fix as one value, and a place given to setUserSelectedLocation then replaces the stored
 * location. When the device knows no last location, the stream emits nothing until a new device
 * location arrives.
 */
package com.miretra.octane

import android.os.Looper
import com.miretra.octane.managers.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LocationManagerTest : AppTest() {

    private val locationManager get() = LocationManager.instance()

    @Test
    fun emitsTheDeviceFixAndASearchedPlaceReplacesIt() {
        val fix = locationManager.fetchRxLatestLocation().test()
        waitUntil { fix.valueCount() == 1 }
        // The test stores the emitted fix itself so it can check that the user-selected place
        // overrides it.
        locationManager.location = fix.values()[0].location
        assertEquals(PORTLAND_LAT, locationManager.location!!.latitude, 1e-9)

        locationManager.setUserSelectedLocation(30.2672, -97.7431)
        assertEquals(30.2672, locationManager.location!!.latitude, 1e-9)
        assertEquals(-97.7431, locationManager.location!!.longitude, 1e-9)
    }

    @Test
    fun waitsForTheNextFixWhenTheDeviceKnowsNone() {
        val device = app.getSystemService(android.location.LocationManager::class.java)
        // Clearing the last known location on every provider leaves the device with no fix to hand
        // back.
        device.allProviders.forEach { shadowOf(device).setLastKnownLocation(it, null) }
        val fix = locationManager.fetchRxLatestLocation().test()
        shadowOf(Looper.getMainLooper()).idle()
        // With no fix known, draining the main looper yields no value, so the stream waits rather
        // than emitting an empty result.
        fix.assertNoValues()

        setDeviceLocation(30.2672, -97.7431)
        waitUntil { fix.valueCount() == 1 }
        assertEquals(30.2672, fix.values()[0].location.latitude, 1e-9)
    }
}
