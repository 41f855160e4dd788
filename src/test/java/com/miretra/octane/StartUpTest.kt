/*
 * Builds SplashActivity under Robolectric and checks the ways it can end. It can open home after
 * the version and location checks, close after the denied-location rationale, or stop at the
 * update dialog when the installed version is below the minimum. Each test waits on the splash's
 * state and reads the intents it started from its shadow. Dialogs are found through the fragment
 * manager by WEXDialogFragment.TAG. The version name is changed on the package manager before the
 * splash is built, so the splash reads the changed value.
 */
package com.miretra.octane

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.spash.SplashActivity
import com.miretra.octane.main.ui.WEXDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
        // The stored fix must match PORTLAND_LAT within 1e-6.
        assertEquals(PORTLAND_LAT, com.miretra.octane.managers.LocationManager.instance().location!!.latitude, 1e-6)
        assertTrue(server.requests().any { it.startsWith("/configurationAPI/version-status") })
    }

    @Test
    fun deniedLocationShowsRationaleWhoseOkClosesApp() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).lastRequestedPermission != null }
        val asked = shadowOf(splash).lastRequestedPermission
        // The test answers the recorded permission request itself, with a denial for the requested
        // permissions.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        val dialog = waitForDialog(splash)
        assertEquals(splash.getString(R.string.location_settings_check_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { splash.isFinishing }
        // generateSequence keeps taking started intents until one is null, and none of them may be
        // the home screen.
        assertTrue(generateSequence { shadowOf(splash).nextStartedActivity }.none { it.component?.className == HomeActivity::class.java.name })
    }

    @Test
    fun versionBelowMinimumShowsOnlyUpdateDialog() {
        // An older install: the app's version is below remote config's minimum (4.0.0).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.9.0"
        // The version checks are counted before the splash starts, so the last assert can show
        // that tapping the update button sends no further check.
        val versionChecks = server.requests().count { it.startsWith("/configurationAPI/version-status") }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = waitForDialog(splash)
        assertEquals(splash.getString(R.string.minimum_version_supported_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.miretra.octane", store.dataString)
        // The store page is the only intent started, and the splash stays open behind it.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        assertEquals(versionChecks, server.requests().count { it.startsWith("/configurationAPI/version-status") })
    }

    @Test
    fun versionWithATwoDigitPartAboveTheMinimumOpensHome() {
        // The version parts are compared as numbers, so 10.0.0 is above 4.0.0. Compared as text,
        // 10.0.0 would sort below 4.0.0 because the character 1 comes before 4.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "10.0.0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { splash.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    private fun waitForDialog(activity: FragmentActivity): AlertDialog {
        waitUntil { activity.supportFragmentManager.findFragmentByTag(WEXDialogFragment.TAG) != null }
        // The fragment is found by its tag, then cast to its own type, and its dialog is taken as
        // an AlertDialog.
        return (activity.supportFragmentManager.findFragmentByTag(WEXDialogFragment.TAG) as WEXDialogFragment).dialog as AlertDialog
    }
}
