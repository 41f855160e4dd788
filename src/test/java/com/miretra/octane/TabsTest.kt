/*
 * Runs HomeActivity with a user-selected location and checks each home tab against the sites the
 * test server returns. checkTab holds the shared path. It waits for a tab's list, checks that the
 * shown distances rise, and opens a detail screen from the first row. It then shows the map and
 * waits until there is one marker per carousel item at street level. Other tests check paging,
 * pull to refresh, closing during a refresh, marker taps, the carwash clear icon, and the
 * no-results and no-connection views. They share the home field, which openHome or the test itself
 * sets before tab, view or map is used.
 */
package com.miretra.octane

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.miretra.octane.main.carwash.CarwashSiteActivity
import com.miretra.octane.main.charge.ChargeSiteActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.home.carwash.CarwashFragment
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment
import com.miretra.octane.main.home.charge.ChargeFragment
import com.miretra.octane.main.home.gas.GasFragment
import com.miretra.octane.main.home.service.ServiceFragment
import com.miretra.octane.main.service.ServiceSiteActivity
import com.miretra.octane.managers.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.SiteServer
import java.time.Duration

/** The home tabs, in HomeActivity as the app builds it, with the sites the stand-in serves. */
@Config(qualifiers = "w411dp-h3000dp")
class TabsTest : AppTest() {

    /**
     * home is set by openHome, or directly in the test that needs the activity controller.
     */
    private lateinit var home: HomeActivity

    private fun openHome(lat: Double = PORTLAND_LAT, lng: Double = PORTLAND_LNG) {
        LocationManager.instance().setUserSelectedLocation(lat, lng)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * tab returns the first of home's fragments that is an F. It throws NoSuchElementException
     * when there is none.
     */
    private inline fun <reified F : Fragment> tab(): F = home.supportFragmentManager.fragments.first { it is F } as F

    private fun <V : View> Fragment.view(id: Int): V = requireView().findViewById(id)

    private fun loadedList(tab: Fragment, listId: Int): RecyclerView {
        val list = tab.view<RecyclerView>(listId)
        // shownDistances reads the laid-out children, so the wait needs children as well as
        // adapter items.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    private fun map(tab: Fragment, mapId: Int = R.id.fragment_map): GoogleMap {
        var map: GoogleMap? = null
        (tab.childFragmentManager.findFragmentById(mapId) as SupportMapFragment).getMapAsync { map = it }
        // The map comes through a callback, so the test waits until the map is stored.
        waitUntil { map != null }
        return map!!
    }

    /** Distances shown by the rows now laid out, in list order. */
    private fun shownDistances(list: RecyclerView): List<Double> = (0 until list.childCount).mapNotNull {
        // A distance shown as "1.2 mi" becomes 1.2. Rows without a distance view are skipped, and
        // text that is not a number throws.
        list.getChildAt(it).findViewById<TextView>(R.id.textview_distance)?.text?.toString()?.removeSuffix(" mi")?.toDouble()
    }

    /**
     * The list shows the nearest sites first, a row tap opens [details], and the toggle shows the
     * map whose markers, at street level, are one per site of its carousel.
     */
    private fun checkTab(tab: Fragment, listId: Int, toggle: View, mapViewId: Int, carouselId: Int, details: Class<*>,
                         mapId: Int = R.id.fragment_map) {
        val list = loadedList(tab, listId)
        val distances = shownDistances(list)
        assertTrue(distances.size > 1)
        // Needing more than one row keeps the sorting check from passing on a single distance.
        assertEquals(distances.sorted(), distances)

        // A tap right after the list changed, before it is laid out again, has no row to open.
        list.adapter!!.notifyDataSetChanged()
        list.getChildAt(0).performClick()
        assertNull(shadowOf(home).nextStartedActivity)
        // The test waits for a new layout to give position 0 a holder, then taps that row.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(details.name, shadowOf(home).nextStartedActivity.component!!.className)

        val map = map(tab, mapId)
        // The toggle is given by each caller, because the carwash pages use buttons in home's
        // header.
        toggle.performClick()
        assertEquals(View.VISIBLE, tab.view<View>(mapViewId).visibility)
        val sites = tab.view<RecyclerView>(carouselId).adapter!!.itemCount
        // At zoom 18 on the home point, each site gets its own marker, so the marker count can
        // equal the carousel's item count.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(PORTLAND_LAT, PORTLAND_LNG), 18f, 0f, 0f)))
        waitUntil { map.markers.size == sites }
        // Needing more than one site rules out a single marker matching a single card.
        assertTrue(sites > 1)
    }

    @Test
    fun gasTabListsOpensDetailsAndShowsTheMap() {
        openHome()
        val gas = tab<GasFragment>()
        // The gas tab uses the default map id.
        checkTab(gas, R.id.recyclerview_gas, gas.view(R.id.imagebutton_header_left_icon_gas), R.id.relativelayout_gas_map,
            R.id.recyclerview_gas_map, GasSiteActivity::class.java)
    }

    @Test
    fun chargeTabListsOpensDetailsAndShowsTheMap() {
        openHome()
        val charge = tab<ChargeFragment>()
        // The charge tab's map fragment has its own id, so mapId is passed here.
        checkTab(charge, R.id.recyclerview_charge, charge.view(R.id.imagebutton_header_left_icon_charge), R.id.relativelayout_charge_map,
            R.id.recyclerview_charge_map, ChargeSiteActivity::class.java, R.id.fragment_map_charge_stations)
    }

    @Test
    fun serviceTabListsOpensDetailsAndShowsTheMap() {
        openHome()
        val service = tab<ServiceFragment>()
        checkTab(service, R.id.recyclerview_service, service.view(R.id.imagebutton_header_left_icon_service),
            R.id.relativelayout_service_map, R.id.recyclerview_service_map, ServiceSiteActivity::class.java)
    }

    @Test
    fun carwashGasPageListsOpensDetailsAndShowsTheMapThroughTheParentsHeader() {
        openHome()
        // The carwash-gas page has no toggle of its own, so the toggle is taken from home's
        // header.
        checkTab(tab<CarwashGasFragment>(), R.id.recyclerview_carwash_gas, home.findViewById(R.id.imagebutton_header_left_icon),
            R.id.relativelayout_carwash_gas_map, R.id.recyclerview_carwash_gas_map, CarwashSiteActivity::class.java)
    }

    @Test
    fun carwashOnlyPageListsOpensDetailsAndShowsTheMapThroughTheParentsHeader() {
        openHome()
        // Selecting tab 1 shows the carwash-only page, whose toggle is the header's second left
        // icon.
        home.findViewById<TabLayout>(R.id.tab_layout_carwash).getTabAt(1)!!.select()
        checkTab(tab<CarwashFragment>(), R.id.recyclerview_carwash, home.findViewById(R.id.imagebutton_header_left_icon_second),
            R.id.relativelayout_carwash_map, R.id.recyclerview_carwash_map, CarwashSiteActivity::class.java)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun scrollingToTheEndLoadsTheNextPage() {
        openHome()
        val list = loadedList(tab<GasFragment>(), R.id.recyclerview_gas)
        assertEquals(10, list.adapter!!.itemCount)

        list.smoothScrollToPosition(9)
        // The first page has 10 sites, and the next page brings the total to 12.
        waitUntil { list.adapter!!.itemCount == 12 }
        // The next page is requested with page_number=1. The trailing & keeps page_number=10 or
        // page_number=11 from matching.
        assertTrue(server.requests().any { it.startsWith("/site-locator-rest/fuel-sites") && it.contains("page_number=1&") })
    }

    @Test
    fun pullToRefreshFetchesAroundTheDevicesNewFix() {
        openHome()
        val gas = tab<GasFragment>()
        loadedList(gas, R.id.recyclerview_gas)

        // setDeviceLocation moves the device fix away from the selected location before onRefresh
        // is called.
        setDeviceLocation(30.2672, -97.7431)
        gas.onRefresh()
        // The test waits until the stored fix is the new one and the list has stopped animating,
        // so the distances it reads come from the new rows.
        waitUntil { LocationManager.instance().location!!.latitude == 30.2672 && !gas.view<RecyclerView>(R.id.recyclerview_gas).isAnimating }
        // The nearest shown site must be under 5 mi away, and the latest fuel-sites request must
        // carry the new latitude.
        waitUntil { shownDistances(gas.view(R.id.recyclerview_gas)).firstOrNull()?.let { it < 5.0 } == true &&
            server.requests().last { it.contains("fuel-sites") }.contains("latitude=30.2672") }
    }

    @Test
    fun leavingRightAfterPullingTheChargeListToRefreshIsSafe() {
        LocationManager.instance().setUserSelectedLocation(PORTLAND_LAT, PORTLAND_LNG)
        // The controller is kept so that the activity can be destroyed while the refresh is still
        // going.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        val charge = tab<ChargeFragment>()
        loadedList(charge, R.id.recyclerview_charge)
        charge.onRefresh()
        controller.pause().stop().destroy()
        // Pending main-looper work runs for 500 ms after destroy. The test passes if none of it
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aMarkerTapSelectsItsCardAndAClusterTapZoomsIn() {
        openHome()
        val gas = tab<GasFragment>()
        loadedList(gas, R.id.recyclerview_gas)
        val map = map(gas)
        gas.view<View>(R.id.imagebutton_header_left_icon_gas).performClick()
        waitUntil { map.markers.isNotEmpty() }

        // The zoom before the tap is saved, and the tap on the first marker must raise it.
        val zoom = map.cameraPosition.zoom
        map.clickMarker(map.markers.first())
        waitUntil { map.cameraPosition.zoom > zoom }

        // At zoom 18 each marker is a single site, so a marker tap selects a card and does not
        // zoom.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(PORTLAND_LAT, PORTLAND_LNG), 18f, 0f, 0f)))
        val carousel = gas.view<RecyclerView>(R.id.recyclerview_gas_map)
        waitUntil { map.markers.size == carousel.adapter!!.itemCount }
        map.clickMarker(map.markers.last())
        // Tapping the last marker must scroll the carousel past its first card.
        waitUntil { (carousel.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0 }
    }

    @Test
    fun theCarwashClearIconGoesBackToTheDevicesLocation() {
        // The selected location differs from the device fix that AppTest sets at PORTLAND_LAT.
        openHome(30.2672, -97.7431)
        loadedList(tab<CarwashGasFragment>(), R.id.recyclerview_carwash_gas)
        home.findViewById<View>(R.id.imagebutton_header_clear_icon).performClick()

        // The stored location and the latest carwash-gas-sites request must both be back on
        // PORTLAND_LAT.
        waitUntil { LocationManager.instance().location!!.latitude == PORTLAND_LAT &&
            server.requests().last { it.contains("carwash-gas-sites") }.contains("latitude=$PORTLAND_LAT") }
    }

    @Test
    fun nothingNearShowsTheNoResultsView() {
        // The point is chosen so that no site served is near it.
        openHome(40.0, -100.0)
        val gas = tab<GasFragment>()
        waitUntil { gas.view<View>(R.id.linearlayout_no_results).visibility == View.VISIBLE }
        // With no results, the map toggle is disabled.
        assertFalse(gas.view<View>(R.id.imagebutton_header_left_icon_gas).isEnabled)
    }

    @Test
    fun anUnreachableServerShowsTheNoConnectionView() {
        // A server that is started and then stopped gives a base URL where nothing answers. The
        // property is set before home is built.
        System.setProperty("octane.server", SiteServer.start().apply { stop() }.baseUrl())
        try {
            openHome()
            val service = tab<ServiceFragment>()
            waitUntil { service.view<View>(R.id.linearlayout_no_connection).visibility == View.VISIBLE }
            assertFalse(service.view<View>(R.id.imagebutton_header_left_icon_service).isEnabled)
        } finally {
            // The property is restored in finally, so the following tests reach the running server
            // again.
            System.setProperty("octane.server", server.baseUrl())
        }
    }
}
