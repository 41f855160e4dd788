/*
 * Checks that each filter screen keeps the choices made on it and that, once Done hands its result
 * back to home, the matching home list fetches again with those choices. The choices are checked
 * in the request URLs the test server recorded and in the list's header text. openFilter keeps the
 * Intent home asked with, so done can return the filter's result against it. Each bottom sheet is
 * found by using its class's canonical name as the fragment tag, and its rows are picked by their
 * visible text once the list has loaded.
 */
package com.miretra.octane

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.filter.FilterActivity
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FilterTest : SiteScreens() {

    /** The list of the sheet [type], once the sheet is shown. */
    private fun sheetList(filter: FilterActivity, type: Class<out Fragment>): RecyclerView? =
        filter.supportFragmentManager.findFragmentByTag(type.canonicalName)?.view?.findViewById(R.id.recyclerview_gas_type)

    /** Taps the row of the sheet [type] that reads [text], once the sheet lists it. */
    private fun pick(filter: FilterActivity, type: Class<out Fragment>, text: String) {
        // Assigned inside the wait, so the click after it uses the list that met the condition.
        lateinit var list: RecyclerView
        waitUntil {
            // Returning false keeps polling while the sheet is not shown yet.
            list = sheetList(filter, type) ?: return@waitUntil false
            (0 until list.adapter!!.itemCount).any { row(list, it).findViewById<TextView>(R.id.textview_filter_name).text == text }
        }
        (0 until list.adapter!!.itemCount).map { row(list, it) }
            .first { it.findViewById<TextView>(R.id.textview_filter_name).text == text }.performClick()
        // Running the looper applies the tap's effects, such as the text on the filter screen,
        // before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private lateinit var home: HomeActivity
    /**
     * The Intent home started, kept so done can hand the result back against it.
     */
    private lateinit var asked: Intent

    /** Taps the filter icon [iconId] on home and returns the FilterActivity it opens. */
    private fun openFilter(iconId: Int): FilterActivity {
        home.findViewById<View>(iconId).performClick()
        // Peeking, not taking, leaves the intent queued for follow to consume.
        asked = shadowOf(home).peekNextStartedActivity()
        return follow(home, FilterActivity::class.java)
    }

    /** Done on the filter screen, its result handed back to home as Android would. */
    private fun done(filter: FilterActivity) {
        shadowOf(filter).clickMenuItem(R.id.action_menu_done)
        // Hands home the Intent the filter set as its result, with RESULT_OK, as its reply to the
        // request it made.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).resultIntent)
    }

    @Test
    fun gasFilterKeepsTheChoiceAndTheTabRefetchesWithIt() {
        home = openHome()
        val filter = openFilter(R.id.imagebutton_filter_icon_gas)
        // Progress 1 shows as "10 mi" and sends distance=10; in other tests progress 2 gives 25,
        // and left untouched the gas filter shows "5 mi".
        filter.findViewById<SeekBar>(R.id.seekbar_distance).progress = 1
        filter.findViewById<View>(R.id.linearlayout_type_filter).performClick()
        pick(filter, GasTypeBottomSheetFragment::class.java, "Diesel")
        filter.findViewById<View>(R.id.linearlayout_brand_filter).performClick()
        pick(filter, GasBrandBottomSheetFragment::class.java, "SHELL")
        // Closes the brand sheet through its own done button before the sort order is set.
        filter.supportFragmentManager.findFragmentByTag(GasBrandBottomSheetFragment::class.java.canonicalName)!!
            .requireView().findViewById<View>(R.id.done_button).performClick()
        // This radio button chooses sorting by price, which reaches the request as sortBy=Price.
        filter.findViewById<View>(R.id.radio_price).performClick()
        assertEquals("Diesel", filter.findViewById<TextView>(R.id.textview_filter_type).text.toString())
        assertEquals("SHELL", filter.findViewById<TextView>(R.id.textview_filter_brand).text.toString())
        assertEquals("10 mi", filter.findViewById<TextView>(R.id.textview_distance_filter).text.toString())
        done(filter)
        // Done finishes the filter screen.
        assertTrue(filter.isFinishing)
        // Earlier fuel requests, such as the one made when home opened, are also recorded, so the
        // wait looks for any request that carries all four values.
        waitUntil { fuelRequests().any { it.contains("brand=SHELL") && it.contains("fuelType=Diesel") && it.contains("distance=10") && it.contains("sortBy=Price") } }
        // The header shows the fuel type in upper case and the distance in miles.
        assertEquals("DIESEL WITHIN 10 MILES", home.findViewById<TextView>(R.id.textview_gas_list_header_text).text.toString().trim())
    }

    @Test
    fun brandSheetIgnoresATapWhileItsListChangesAndFallsBackToAllBrands() {
        home = openHome()
        val filter = openFilter(R.id.imagebutton_filter_icon_gas)
        filter.findViewById<View>(R.id.linearlayout_brand_filter).performClick()
        pick(filter, GasBrandBottomSheetFragment::class.java, "SHELL")
        val list = sheetList(filter, GasBrandBottomSheetFragment::class.java)!!
        // The row views are captured now, so the taps below hit these same views even after the
        // adapter redraws.
        val rows = (0 until list.adapter!!.itemCount).map { row(list, it) }
        // SHELL off again, and a second row tapped before the redrawn list is laid out: it has no
        // position yet.
        rows.first { it.findViewById<TextView>(R.id.textview_filter_name).text == "SHELL" }.performClick()
        // This stale tap must change nothing; the result checked below comes only from SHELL
        // having been turned off.
        rows.first().performClick()
        filter.supportFragmentManager.findFragmentByTag(GasBrandBottomSheetFragment::class.java.canonicalName)!!
            .requireView().findViewById<View>(R.id.done_button).performClick()
        // Lets the sheet close and the filter update before the sheet is opened again.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // No brand left: the sheet opens again on All Brands.
        filter.findViewById<View>(R.id.linearlayout_brand_filter).performClick()
        lateinit var allBrands: View
        // Waits for a sheet with loaded rows whose first row reads All Brands, and keeps that row.
        waitUntil {
            val list = sheetList(filter, GasBrandBottomSheetFragment::class.java) ?: return@waitUntil false
            (list.adapter?.itemCount ?: 0) > 0 && row(list, 0).also { allBrands = it }
                .findViewById<TextView>(R.id.textview_filter_name).text == "All Brands"
        }
        // The checkmark on All Brands shows that an empty brand choice is treated as all brands.
        assertEquals(View.VISIBLE, allBrands.findViewById<View>(R.id.imageview_filter_checkmark).visibility)
    }

    @Test
    fun serviceFilterKeepsTypeBrandAndDistance() {
        home = openHome()
        val filter = openFilter(R.id.imagebutton_filter_icon_service)
        // Progress 2 gives distance=25 in the request and "WITHIN 25 MILES" in the header.
        filter.findViewById<SeekBar>(R.id.seekbar_distance).progress = 2
        filter.findViewById<View>(R.id.linearlayout_type_filter).performClick()
        pick(filter, ServiceTypeBottomSheetFragment::class.java, "Tires")
        filter.findViewById<View>(R.id.linearlayout_brand_filter).performClick()
        pick(filter, ServiceBrandBottomSheetFragment::class.java, "Firestone")
        assertEquals("Tires", filter.findViewById<TextView>(R.id.textview_filter_type).text.toString())
        assertEquals("Firestone", filter.findViewById<TextView>(R.id.textview_filter_brand).text.toString())
        done(filter)
        // Service requests are matched by their path under /site-locator-rest and by their type,
        // brand and distance values.
        waitUntil { server.requests().any { it.startsWith("/site-locator-rest/service-sites") && it.contains("type=Tires") && it.contains("brand=Firestone") && it.contains("distance=25") } }
        assertEquals("TIRES WITHIN 25 MILES", home.findViewById<TextView>(R.id.textview_service_header_text).text.toString().trim())
    }

    @Test
    fun chargeFilterKeepsTheConnectorAndDistance() {
        home = openHome()
        val filter = openFilter(R.id.imagebutton_filter_icon_charge)
        filter.findViewById<SeekBar>(R.id.seekbar_distance).progress = 1
        filter.findViewById<View>(R.id.linearlayout_type_filter).performClick()
        // The label differs from the value sent: picking "DC Fast - CHAdeMO" sends
        // connector=CHADEMO.
        pick(filter, ChargeTypeBottomSheetFragment::class.java, "DC Fast - CHAdeMO")
        assertEquals("DC Fast - CHAdeMO", filter.findViewById<TextView>(R.id.textview_filter_type).text.toString())
        done(filter)
        waitUntil { server.requests().any { it.startsWith("/site-locator-rest/charge-sites") && it.contains("connector=CHADEMO") && it.contains("distance=10") } }
        // With no brand chosen, the charge header reads ALL CHARGING STATIONS.
        assertEquals("ALL CHARGING STATIONS WITHIN 10 MILES", home.findViewById<TextView>(R.id.textview_charge_list_header_text).text.toString().trim())
    }

    @Test
    fun carWashFiltersKeepTheirDistance() {
        home = openHome()
        // Both car wash lists use this one filter icon, and the selected tab decides which path is
        // fetched again: carwash-gas-sites first, then carwash-sites once tab 1 is selected.
        var filter = openFilter(R.id.imagebutton_filter_icon)
        filter.findViewById<SeekBar>(R.id.seekbar_distance).progress = 2
        done(filter)
        waitUntil { server.requests().any { it.startsWith("/site-locator-rest/carwash-gas-sites") && it.contains("distance=25") } }

        // Selecting tab 1 switches home to the other car wash list before the filter opens again.
        home.findViewById<TabLayout>(R.id.tab_layout_carwash).getTabAt(1)!!.select()
        filter = openFilter(R.id.imagebutton_filter_icon)
        filter.findViewById<SeekBar>(R.id.seekbar_distance).progress = 1
        done(filter)
        waitUntil { server.requests().any { it.startsWith("/site-locator-rest/carwash-sites") && it.contains("distance=10") } }
        assertEquals("CAR WASH WITHIN 10 MILES", home.findViewById<TextView>(R.id.textview_carwash_list_header_text).text.toString().trim())
    }

    @Test
    fun filterLeftOnItsDefaultsRefetchesWithThem() {
        home = openHome()
        val filter = openFilter(R.id.imagebutton_filter_icon_gas)
        // The gas filter's defaults are Unleaded Regular, All Brands and 5 mi.
        assertEquals("Unleaded Regular", filter.findViewById<TextView>(R.id.textview_filter_type).text.toString())
        assertEquals("All Brands", filter.findViewById<TextView>(R.id.textview_filter_brand).text.toString())
        assertEquals("5 mi", filter.findViewById<TextView>(R.id.textview_distance_filter).text.toString())
        // The count is taken first, so the wait sees a new request rather than the one made when
        // home opened.
        val before = fuelRequests().size
        done(filter)
        waitUntil { fuelRequests().size > before }
        // The space is encoded as %20, and the trailing & checks that the value ends there.
        assertTrue(fuelRequests().last().contains("fuelType=Unleaded%20Regular&"))
        // Left on its defaults, the header reads the default type and 5 miles.
        assertEquals("UNLEADED REGULAR WITHIN 5 MILES", home.findViewById<TextView>(R.id.textview_gas_list_header_text).text.toString().trim())
    }
}
