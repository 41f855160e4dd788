package com.miretra.octane

import com.miretra.octane.google.GoogleService
import com.miretra.octane.managers.LocationManager
import com.miretra.octane.network.ConfigurationService
import com.miretra.octane.network.RxErrorHandlingCallAdapterFactory.RetrofitException
import com.miretra.octane.network.Subscriber
import com.miretra.octane.network.WEXRetrofit
import com.miretra.octane.network.WebService
import com.miretra.octane.network.data.FuelSites
import com.miretra.octane.network.data.VersionStatus
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.SiteServer
import java.util.concurrent.TimeUnit

/** The calls the jobs make, through the app's own services, answered by the running stand-in. */
class WebServiceTest : AppTest() {

    private fun <T> Observable<T>.result(): T = test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().values().single()

    private fun fuelSites(brand: String, page: Int): FuelSites = WebService.getInstance().fetchFuelSites(brand, "0",
        "Unleaded Regular", PORTLAND_LAT, PORTLAND_LNG, page.toString(), "10", 5, "Distance").result()

    @Test
    fun sitesComeBackNearestFirstWithinTheRadiusAndPageOnward() {
        val first = fuelSites("All Brands", 0)
        val second = fuelSites("All Brands", 1)
        val distances = (first.data + second.data).map { it.distance.toDouble() }

        assertEquals(10, first.data.size)
        assertTrue(first.totalResults > 10)
        assertEquals(first.totalResults - 10, second.data.size)
        assertEquals(distances.sorted(), distances)
        assertTrue(distances.all { it <= 5.0 })
        assertTrue(first.data.none { site -> second.data.any { it.siteId == site.siteId } })
    }

    @Test
    fun aBrandFilterKeepsOnlyThatBrand() {
        val shell = fuelSites("SHELL", 0).data

        assertTrue(shell.isNotEmpty())
        assertTrue(shell.all { it.brand == "SHELL" })
    }

    @Test
    fun autocompleteFindsAPlaceByPartOfItsNameAndDetailsGiveItsCoordinates() {
        LocationManager.instance().setUserSelectedLocation(PORTLAND_LAT, PORTLAND_LNG)
        val prediction = GoogleService.getAddressAutoComplete("pearl").result().predictions.first()
        val place = GoogleService.getPlaceDetails(prediction.reference).result()

        assertTrue(prediction.description.contains("Pearl"))
        assertEquals("OK", place.status)
        assertEquals(45.53, place.result.geometry.location.lat, 0.02)
        assertEquals(-122.68, place.result.geometry.location.lng, 0.02)
    }

    @Test
    fun aStoppedServerReachesTheSubscribersOnError() {
        val stopped = SiteServer.start().apply { stop() }
        System.setProperty("octane.server", stopped.baseUrl())
        WEXRetrofit.init(app)
        var error: Throwable? = null
        try {
            ConfigurationService.getVersionStatus("wexConnect", "android", "4.6.4").subscribeWith(object : Subscriber<VersionStatus>() {
                override fun onNext(versionStatus: VersionStatus) {}
                override fun onError(e: Throwable) {
                    error = e
                }
            })
            waitUntil { error != null }
        } finally {
            System.setProperty("octane.server", server.baseUrl())
        }
        assertEquals(RetrofitException.Kind.NETWORK, (error as RetrofitException).kind)
    }
}
