/*
 * Checks navigation on the home screen. Each bottom item moves the view pager to its index, and
 * the charge tab shows the EV dialog only on the first visit. A view deep link resolves to the
 * home activity and opens on the charge page. Filter and search results asked for from the charge
 * tab are judged by counting fuel-sites and charge-sites requests separately, so a result meant
 * for one tab can be seen not to refetch the other.
 */
package com.miretra.octane

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.ui.WEXDialogFragment
import com.miretra.octane.managers.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : HomeAppTest() {

    @Test
    fun bottomItemsSwitchPagesAndChargeShowsEvDialogOnce() {
        val home = openHome()
        val pager = home.findViewById<ViewPager>(R.id.viewpager)
        // The list order matches pager indices 0 to 4, so forEachIndexed's index is the page
        // expected after each tap.
        val items = listOf(R.id.menu_navigation_gas, R.id.menu_navigation_charge, R.id.menu_navigation_service,
            R.id.menu_navigation_carwash, R.id.menu_navigation_more)
        items.forEachIndexed { page, item ->
            home.findViewById<View>(item).performClick()
            waitUntil { pager.currentItem == page }
        }
        // The charge visit in the loop above showed the dialog; the cast fails if no fragment has
        // that tag.
        val evDialog = home.supportFragmentManager.findFragmentByTag(WEXDialogFragment.TAG) as WEXDialogFragment
        assertEquals(home.getString(R.string.ev_dialog_title), evDialog.requireArguments().getString("title"))
        evDialog.dismiss()
        home.findViewById<View>(R.id.menu_navigation_charge).performClick()
        waitUntil { pager.currentItem == 1 }
        // The second charge visit after dismissal finds no dialog, and the preference records that
        // it was shown.
        assertNull(home.supportFragmentManager.findFragmentByTag(WEXDialogFragment.TAG))
        assertTrue(PreferenceManager.getEvDialogHasShown())
    }

    @Test
    fun deepLinkOpensHomeOnItsTab() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("octane://app/charge"))
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        // Page 1 is the charge tab, matching the charge path of the link.
        waitUntil { home.findViewById<ViewPager>(R.id.viewpager).currentItem == 1 }
    }

    @Test
    fun searchAndFilterResultsReachTheTabThatAsked() {
        val home = openHome()
        val fuel = { server.requests().count { it.contains("/fuel-sites") } }
        val charge = { server.requests().count { it.contains("/charge-sites") } }
        // Start-up sends at least two requests to each endpoint, and the baseline is taken after
        // that so later counts measure only what the filter and search cause.
        waitUntil { fuel() >= 2 && charge() >= 2 }
        val (fuelBefore, chargeBefore) = fuel() to charge()

        home.findViewById<View>(R.id.menu_navigation_charge).performClick()
        home.findViewById<View>(R.id.imagebutton_filter_icon_charge).performClick()
        val filter = shadowOf(home).nextStartedActivityForResult
        assertEquals(106, filter.requestCode)
        // Request code 106 is what the filter button uses; an OK result with an empty intent is
        // enough to trigger a refetch.
        shadowOf(home).receiveResult(filter.intent, Activity.RESULT_OK, Intent())
        // The filter result from the charge tab adds two charge requests and leaves the fuel count
        // unchanged.
        waitUntil { charge() == chargeBefore + 2 }
        assertEquals(fuelBefore, fuel())

        home.findViewById<View>(R.id.imagebutton_header_right_icon_charge).performClick()
        val search = shadowOf(home).nextStartedActivityForResult
        assertEquals(100, search.requestCode)
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, Intent())
        // Unlike the filter, the search result refetches both tabs: two more charge requests and
        // two fuel requests.
        waitUntil { charge() == chargeBefore + 4 && fuel() == fuelBefore + 2 }
    }
}
