/*
 * Opens each map screen (gas, service, carwash, charge) from the home screen and checks that the
 * map holds one marker per site, tagged with that site in order. It also checks that the carousel
 * under the map lists the same number of sites. mapOf gets the GoogleMap through getMapAsync and
 * waits for the callback. homeWith waits for a tab's list so its manager is filled before the test
 * copies the sites it passes to the screen. One test renders with native graphics so it can
 * compare an edge station's marker bitmap before and after selection.
 */
package com.miretra.octane

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.map.carwash.CarwashMapActivity
import com.miretra.octane.main.map.charge.ChargeMapActivity
import com.miretra.octane.main.map.gas.GasMapActivity
import com.miretra.octane.main.map.service.ServiceMapActivity
import com.miretra.octane.managers.CarwashStationsManager
import com.miretra.octane.managers.ChargeStationsManager
import com.miretra.octane.managers.GasStationsManager
import com.miretra.octane.managers.ServiceSiteManager
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class MapScreensTest : SiteScreens() {

    private fun mapOf(screen: FragmentActivity, fragmentId: Int): GoogleMap {
        var map: GoogleMap? = null
        (screen.supportFragmentManager.findFragmentById(fragmentId) as SupportMapFragment).getMapAsync { map = it }
        waitUntil { map != null }
        return map!!
    }

    /** Home with the tab list [listId] filled, so its manager holds this run's sites. */
    private fun homeWith(listId: Int): HomeActivity = openHome().also { home ->
        waitUntil { (home.findViewById<RecyclerView>(listId).adapter?.itemCount ?: 0) > 0 }
    }

    /** One marker per site, and the carousel lists them. */
    private fun assertMarkersAndCarousel(screen: FragmentActivity, mapId: Int, carouselId: Int, sites: List<Any>) {
        val map = mapOf(screen, mapId)
        waitUntil { map.markers.size == sites.size }
        // Each marker carries its site in tag, so comparing tags with the site list checks both
        // count and order.
        assertEquals(sites, map.markers.map { it.tag })
        val carousel = screen.findViewById<RecyclerView>(carouselId)
        assertEquals(sites.size, carousel.adapter!!.itemCount)
        // A tap right after the list changed, before it is laid out again, has no row to act on.
        val card = row(carousel, 0)
        // notifyDataSetChanged leaves the card held above without a laid-out position, and taps on
        // it and on its directions button are expected to start no activity.
        carousel.adapter!!.notifyDataSetChanged()
        card.performClick()
        card.findViewById<View>(R.id.button_get_directions).performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun gasMapShowsTheListedStations() {
        val home = openHome()
        GasMapActivity.startActivity(home)
        val screen = follow(home, GasMapActivity::class.java)
        assertMarkersAndCarousel(screen, R.id.fragment_map_gas_stations, R.id.recyclerview_gas_map, GasStationsManager.gasStations)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gasMapDrawsEdgeStationsInTheEdgeStyleFromTheStart() {
        // The fleet code is added before home opens, so the first fetch already marks edge
        // stations.
        Utils.addFleetCode("edge20")
        val home = openHome()
        GasMapActivity.startActivity(home)
        val screen = follow(home, GasMapActivity::class.java)
        val map = mapOf(screen, R.id.fragment_map_gas_stations)
        waitUntil { map.markers.size == GasStationsManager.gasStations.size }
        // first throws if no station is edge, so the response must contain at least one.
        val edge = map.markers.first { (it.tag as GasStation).edge }
        // The first-drawn icon is kept to compare against the redraw after selection changes.
        val drawn = edge.icon!!.bitmap
        // Selecting it, then another, draws it again unselected in the edge style.
        map.clickMarker(edge)
        map.clickMarker(map.markers.first { it != edge })
        // sameAs compares pixels, which relies on the native graphics mode set on this test.
        assertTrue(drawn.sameAs(edge.icon!!.bitmap))
    }

    @Test
    fun serviceMapShowsTheSitesItIsGiven() {
        val home = homeWith(R.id.recyclerview_service)
        // toList takes a separate list, so the screen and the assertion work from the same set of
        // sites.
        val sites = ServiceSiteManager.serviceSites.toList()
        ServiceMapActivity.startActivity(home, sites)
        val screen = follow(home, ServiceMapActivity::class.java)
        assertMarkersAndCarousel(screen, R.id.fragment_map_service_stations, R.id.recyclerview_service_map, sites)
    }

    @Test
    fun carwashMapShowsTheSitesItIsGiven() {
        val home = homeWith(R.id.recyclerview_carwash)
        // filterNotNull drops null entries, which the carwash list's element type allows.
        val sites = CarwashStationsManager.carwashStations.filterNotNull()
        CarwashMapActivity.startActivity(home, sites)
        val screen = follow(home, CarwashMapActivity::class.java)
        assertMarkersAndCarousel(screen, R.id.fragment_map_carwash_stations, R.id.recyclerview_carwash_map, sites)
    }

    @Test
    fun chargeMapShowsTheSitesItIsGiven() {
        val home = homeWith(R.id.recyclerview_charge)
        val sites = ChargeStationsManager.chargeStations.toList()
        ChargeMapActivity.startActivity(home, sites)
        val screen = follow(home, ChargeMapActivity::class.java)
        assertMarkersAndCarousel(screen, R.id.fragment_map_charge_stations, R.id.recyclerview_charge_map, sites)
    }
}
