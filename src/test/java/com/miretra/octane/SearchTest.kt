/*
 * Tests SearchActivity opened from the gas tab header. Typed words fetch place predictions, and a
 * picked place becomes the location and is kept as a recent search. The current-location row and
 * the clear icon both return to the device's position, and a query with no match keeps only the
 * fixed rows. Home gets each result by hand through receiveResult. The tab's response is then
 * judged by the fuel-sites requests the server recorded and by the header title.
 */
package com.miretra.octane

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

class SearchTest : SiteScreens() {

    /**
     * Reads the text of row i; rows 0 and 1 are fixed, and recent searches or matches come after
     * them.
     */
    private fun text(list: RecyclerView, i: Int) = row(list, i).findViewById<TextView>(R.id.textview_search_row_text).text.toString()

    @Test
    fun pickedPlaceIsRememberedAndTheTabRefetchesAroundIt() {
        val home = openHome()
        val title = home.findViewById<TextView>(R.id.textview_header_title_gas)
        title.performClick()
        // peek leaves the intent queued so follow can still start the screen from it, while the
        // test keeps it to return the result.
        var asked = shadowOf(home).peekNextStartedActivity()
        var search = follow(home, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.edittext_search).setText("pearl")
        var results = search.findViewById<RecyclerView>(R.id.recyclerview_search)
        waitUntil { text(results, 0) == "Pearl District, Portland, OR, USA" }
        row(results, 0).performClick()
        waitUntil { search.isFinishing }
        // The result carries no data intent, so what home shows afterwards cannot come from result
        // data.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null)
        waitUntil { fuelRequests().any { it.contains("latitude=45.5291") } }
        // The title text differs from the row text, so the header does not simply copy the picked
        // row.
        assertEquals("Pearl District, Portland, OR 97209, USA", title.text.toString())

        // Current location, then the recent search picked again
        home.findViewById<android.view.View>(R.id.imagebutton_header_right_icon_gas).performClick()
        asked = shadowOf(home).peekNextStartedActivity()
        search = follow(home, SearchActivity::class.java)
        results = search.findViewById(R.id.recyclerview_search)
        // The earlier pick now sits at row 2, after the two fixed rows.
        assertEquals("Pearl District, Portland, OR, USA", text(results, 2))
        // Row 0 is current location.
        row(results, 0).performClick()
        waitUntil { search.isFinishing }
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null)
        // Picking current location restores the device latitude, and the header goes back to
        // search_nearby.
        assertEquals(PORTLAND_LAT, LocationManager.instance().location!!.latitude, 1e-9)
        assertEquals(home.getString(R.string.search_nearby), title.text.toString())

        title.performClick()
        search = follow(home, SearchActivity::class.java)
        // Picking the recent search closes the screen at once and sets its latitude without any
        // receiveResult.
        row(search.findViewById(R.id.recyclerview_search), 2).performClick()
        assertTrue(search.isFinishing)
        assertEquals(45.5291, LocationManager.instance().location!!.latitude, 1e-9)
    }

    @Test
    fun clearIconGoesBackToTheDeviceLocation() {
        val home = openHome()
        home.findViewById<TextView>(R.id.textview_header_title_gas).performClick()
        val asked = shadowOf(home).peekNextStartedActivity()
        val search = follow(home, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.edittext_search).setText("sellwood")
        val results = search.findViewById<RecyclerView>(R.id.recyclerview_search)
        waitUntil { text(results, 0).startsWith("Sellwood") }
        row(results, 0).performClick()
        waitUntil { search.isFinishing }
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, null)

        home.findViewById<android.view.View>(R.id.imagebutton_header_clear_icon_gas).performClick()
        // The clear icon restores the device latitude and then triggers a fetch at it.
        waitUntil { LocationManager.instance().location!!.latitude == PORTLAND_LAT }
        waitUntil { fuelRequests().last().contains("latitude=$PORTLAND_LAT") }
        assertEquals(home.getString(R.string.search_nearby), home.findViewById<TextView>(R.id.textview_header_title_gas).text.toString())
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun wordsAreSearchedAsTypedAroundTheDeviceInAnyLanguage() {
        val home = openHome()
        home.findViewById<TextView>(R.id.textview_header_title_gas).performClick()
        val search = follow(home, SearchActivity::class.java)
        // The rest typed within 300 ms of the first query is queried once the gap has passed.
        search.findViewById<EditText>(R.id.edittext_search).setText("no")
        search.findViewById<EditText>(R.id.edittext_search).setText("nob hill")
        // Advancing the main looper 300 ms moves past the typing gap so the later text is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val results = search.findViewById<RecyclerView>(R.id.recyclerview_search)
        // The two queries go out on background threads, so the later one is awaited by its input.
        waitUntil { server.requests().any { it.contains("input=nob") } && text(results, 0) == "Nob Hill, Portland, OR, USA" }
        val asked = server.requests().last { it.contains("input=nob") }
        // The query is URL-encoded, so the space becomes %20 and the comma in the device
        // coordinates becomes %2C, with six decimals each.
        assertTrue(asked, asked.contains("input=nob%20hill&") && asked.contains("location=45.519000%2C-122.679300&"))
    }

    @Test
    fun placeWithNoMatchKeepsTheRows() {
        val home = openHome()
        home.findViewById<TextView>(R.id.textview_header_title_gas).performClick()
        val search = follow(home, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.edittext_search).setText("qqzzx")
        waitUntil { server.requests().any { it.contains("input=qqzzx") } }
        val results = search.findViewById<RecyclerView>(R.id.recyclerview_search)
        // Two rows remain, the fixed ones, so an unmatched query adds no results and removes
        // nothing.
        assertEquals(2, results.adapter!!.itemCount)
        assertEquals(search.getString(R.string.current_location), text(results, 0))
        assertTrue(!search.isFinishing)
    }
}
