package com.miretra.octane

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.miretra.octane.managers.PreferenceManager
import com.miretra.octane.network.WebService
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.SiteServer

/**
 * Base of the app's tests: the stand-in server runs (one per test run, the app pointed at it
 * through octane.server), and the device has granted the location permission and knows a fix in
 * Portland, as a phone would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        const val PORTLAND_LAT = 45.5190
        const val PORTLAND_LNG = -122.6793

        val server: SiteServer by lazy {
            SiteServer.start().also { System.setProperty("octane.server", it.baseUrl()) }
        }
    }

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUpDevice() {
        // Set again for each test: a test in another sandbox (another graphics mode) has its own server.
        System.setProperty("octane.server", server.baseUrl())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE)
        setDeviceLocation(PORTLAND_LAT, PORTLAND_LNG)
        // Singletons outlive a test's Application here; each test starts from a fresh install.
        PreferenceManager.javaClass.getDeclaredField("sharedPreferences").apply { isAccessible = true }
            .let { (it.get(PreferenceManager) as android.content.SharedPreferences).edit().clear().commit() }
        com.miretra.octane.managers.LocationManager.instance().location = null
        WebService::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    protected fun setDeviceLocation(lat: Double, lng: Double) {
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
    }

    /** Runs the main looper, letting network and database threads work, until [done] holds. */
    protected fun waitUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Starts the activity that [from] asked for, as Android would. */
    protected fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
