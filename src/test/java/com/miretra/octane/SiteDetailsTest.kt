/*
 * Checks the site detail screens that a row tap on each home tab opens: the gas, charge, service
 * and carwash screens. Each test opens home, taps a row and takes the screen that tap started. It
 * then compares the shown texts with the site held in that screen's intent extra, and checks the
 * view and call intents the screen starts. The directions and call helpers take intents from the
 * Robolectric shadow of the screen, so each one reads the intent that its own click started.
 */
package com.miretra.octane

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.miretra.octane.main.carwash.CarwashSiteActivity
import com.miretra.octane.main.charge.ChargeSiteActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.main.service.ServiceSiteActivity
import com.miretra.octane.managers.ChargeStationsManager
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.network.data.ServiceSites
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * SiteScreens supplies openHome and row, which lays a list out so that its rows have view holders.
 */
class SiteDetailsTest : SiteScreens() {

    /** Taps the first row of the tab's list and opens the screen it asks for. */
    private fun <T : Activity> openFirst(home: HomeActivity, listId: Int, type: Class<T>): T {
        val list = home.findViewById<RecyclerView>(listId)
        // The tab's adapter fills later than setup, and row throws on a missing view holder, so
        // the tap waits for at least one item.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        row(list, 0).performClick()
        return follow(home, type)
    }

    /**
     * getText returns a CharSequence, which is not equal to a String even when it holds the same
     * characters, so the text is turned into a String before assertEquals compares it.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun directions(activity: Activity): String {
        activity.findViewById<View>(R.id.button_get_directions).performClick()
        // The intent is read at once after the click, so directions expects it to be started
        // during the click itself. Reading nextStartedActivity also removes that intent from the
        // shadow's queue.
        return shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString!! }
    }

    private fun call(activity: Activity): String {
        activity.findViewById<View>(R.id.textview_phone_number).performClick()
        lateinit var intent: Intent
        // Unlike directions, the call intent is polled for. Because nextStartedActivity removes
        // what it returns, also keeps the first intent that is not null before the wait ends.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(Intent.ACTION_CALL, intent.action)
        return intent.dataString!!
    }

    @Test
    fun gasSiteShowsTheStationAndStartsDirectionsAndCall() {
        val home = openHome()
        val site = openFirst(home, R.id.recyclerview_gas, GasSiteActivity::class.java)
        // The expected coordinates come from the site the screen was given, so the check holds
        // whichever site the server lists first.
        val station = site.intent.getParcelableExtra<GasStation>("intent_extra_gas_station_info")!!
        assertEquals("Burnside Gas & Go", text(site, R.id.textview_gas_station_name))
        // Doubles print through toString, so latitude 45.5 and longitude -122.6 give
        // daddr=45.5,-122.6.
        assertEquals("http://maps.google.com/maps?daddr=${station.latitude},${station.longitude}", directions(site))
        assertEquals("tel:(503) 555-0102", call(site))
    }

    @Test
    fun chargeSiteShowsItsConnectorsAndStatus() {
        val home = openHome()
        val site = openFirst(home, R.id.recyclerview_charge, ChargeSiteActivity::class.java)
        val station = site.intent.getParcelableExtra<ChargeStation>("intent_extra_charge_station_info")!!
        assertEquals("Old Town Park & Charge", text(site, R.id.textview_charge_name_one))
        val connectors = site.findViewById<RecyclerView>(R.id.recyclerview_charge_plug_detail)
        // This site has two connector rows. Row 1, the second, is checked for its type, speed and
        // status.
        assertEquals(2, connectors.adapter!!.itemCount)
        val plug = row(connectors, 1)
        assertEquals("AC Level 2", plug.findViewById<TextView>(R.id.textview_charge_plug_type).text.toString())
        assertEquals("7.7 kW", plug.findViewById<TextView>(R.id.textview_charge_plug_speed).text.toString())
        assertEquals("Available", plug.findViewById<TextView>(R.id.textview_charge_status).text.toString())
        assertEquals("http://maps.google.com/maps?daddr=${station.latitude},${station.longitude}", directions(site))
    }

    @Test
    fun chargeSiteMarksTheStationOnceAndEachRowShowsItsOwnConnectors() {
        val home = openHome()
        val list = home.findViewById<RecyclerView>(R.id.recyclerview_charge)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Its first entry has one connector, its second two.
        row(list, ChargeStationsManager.chargeStations.indexOfFirst { it.name == "Lloyd Center East Deck" }).performClick()
        val site = follow(home, ChargeSiteActivity::class.java)
        val station = site.intent.getParcelableExtra<ChargeStation>("intent_extra_charge_station_info")!!
        val connectors = site.findViewById<RecyclerView>(R.id.recyclerview_charge_plug_detail)
        // Inside each connector row is a list of its own. The counts of 1 and 2 show that each row
        // binds its own connector's entries and does not reuse another row's.
        assertEquals(listOf(1, 2), (0..1).map { row(connectors, it).findViewById<RecyclerView>(R.id.charge_station_logo_list).adapter!!.itemCount })

        var map: GoogleMap? = null
        (site.supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync answers through a callback, so the test waits until the callback has stored
        // the map.
        waitUntil { map != null }
        // A list of one position means the station gets exactly one marker, placed at its own
        // coordinates.
        assertEquals(listOf(LatLng(station.latitude, station.longitude)), map!!.markers.map { it.position })
        // single throws unless there is exactly one marker, and that marker's tag must be the
        // station taken from the extra.
        assertEquals(station, map!!.markers.single().tag)
    }

    @Test
    fun serviceSiteShowsTheSiteAndStartsDirectionsAndCall() {
        val home = openHome()
        val site = openFirst(home, R.id.recyclerview_service, ServiceSiteActivity::class.java)
        val station = site.intent.getParcelableExtra<ServiceSites.ServiceSite>("intent_extra_service_station_info")!!
        assertEquals(station.name, text(site, R.id.textview_service_station_name))
        assertEquals(station.serviceType, text(site, R.id.textview_service_types))
        assertEquals("http://maps.google.com/maps?daddr=${station.latitude},${station.longitude}", directions(site))
        // The call intent dials the number exactly as the screen shows it, with tel: in front.
        assertEquals("tel:" + text(site, R.id.textview_phone_number), call(site))
    }

    @Test
    fun carwashSiteShowsTheSiteAndStartsDirectionsAndCall() {
        val home = openHome()
        val site = openFirst(home, R.id.recyclerview_carwash, CarwashSiteActivity::class.java)
        val station = site.intent.getParcelableExtra<CarwashStation>("intent_extra_carwash_station_info")!!
        // The carwash screen is checked by its city field.
        assertEquals(station.city, text(site, R.id.textview_city))
        assertEquals("http://maps.google.com/maps?daddr=${station.latitude},${station.longitude}", directions(site))
        assertEquals("tel:" + text(site, R.id.textview_phone_number), call(site))
    }
}
