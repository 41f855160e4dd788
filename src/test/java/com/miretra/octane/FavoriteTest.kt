/*
 * Drives the favourites flow through the app's activities. The first test stars a gas station,
 * drops the in-memory favourites as a restart would, reaches the favourites list through the
 * search screen, opens the station from there and unstars it. The second test checks the empty
 * state when nothing has been starred.
 */
package com.miretra.octane

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.favorite.FavoriteActivity
import com.miretra.octane.main.gas.GasSiteActivity
import com.miretra.octane.main.search.SearchActivity
import com.miretra.octane.managers.FavoriteManager
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FavoriteTest : SiteScreens() {

    /** The favourites a process holds in memory go with it, as on a fresh install or a restart. */
    private fun forgetProcess() {
        // With the map cleared, favourites can only come back from storage.
        FavoriteManager.currentFavGasStationMap.clear()
        // Realm.init binds Realm to this test's Application, which is new for each test.
        Realm.init(app)
    }

    @Before
    fun freshInstall() = forgetProcess()

    private fun star(site: GasSiteActivity) = site.findViewById<ImageButton>(R.id.button_gas_favorite)

    @Test
    fun starredStationIsListedAfterARestartAndOpensItsDetails() {
        val home = openHome()
        // The first row of the gas list opens that station's GasSiteActivity.
        row(home.findViewById(R.id.recyclerview_gas), 0).performClick()
        val site = follow(home, GasSiteActivity::class.java)
        val name = site.findViewById<TextView>(R.id.textview_gas_station_name).text.toString()
        star(site).performClick()
        // The star's state is read from the resource its drawable was created from.
        assertEquals(R.drawable.ic_favorite_on, shadowOf(star(site).drawable).createdFromResId)

        forgetProcess()
        home.findViewById<View>(R.id.textview_header_title_gas).performClick()
        val search = follow(home, SearchActivity::class.java)
        // Row 1 of the search list leads to the favourites screen.
        row(search.findViewById(R.id.recyclerview_search), 1).performClick()
        val favorites = follow(search, FavoriteActivity::class.java)
        val list = favorites.findViewById<RecyclerView>(R.id.recyclerview_favorite_list)
        // The one row is the station starred before forgetProcess, so it was read back from
        // storage.
        assertEquals(1, list.adapter!!.itemCount)
        // A tap right after the list changed, before it is laid out again, has no row to open.
        row(list, 0)
        // Marks every laid-out row stale, so the click that follows lands on a view with no
        // adapter position.
        list.adapter!!.notifyDataSetChanged()
        list.getChildAt(0).performClick()
        // No activity was started, so the stale tap was dropped.
        assertNull(shadowOf(favorites).nextStartedActivity)
        // Asking for the row again lays the list out, so this tap opens the station.
        row(list, 0).performClick()
        val details = follow(favorites, GasSiteActivity::class.java)
        // The same name as the starred station shows that the favourite row maps back to it, and
        // its star is on.
        assertEquals(name, details.findViewById<TextView>(R.id.textview_gas_station_name).text.toString())
        assertEquals(R.drawable.ic_favorite_on, shadowOf(star(details).drawable).createdFromResId)

        star(details).performClick()
        assertEquals(R.drawable.ic_favorite_off, shadowOf(star(details).drawable).createdFromResId)
        // The removal is checked in storage with a wait, because it may land after the click
        // returns.
        waitUntil { FavoriteManager.fetchAllFavoriteGasStations().isEmpty() }
    }

    @Test
    fun noFavoritesShowsTheEmptyState() {
        val home = openHome()
        home.findViewById<View>(R.id.textview_header_title_gas).performClick()
        val search = follow(home, SearchActivity::class.java)
        row(search.findViewById(R.id.recyclerview_search), 1).performClick()
        val favorites = follow(search, FavoriteActivity::class.java)
        // With nothing starred, the empty-state layout shows and the list does not.
        assertEquals(View.VISIBLE, favorites.findViewById<View>(R.id.linearlayout_no_favorites).visibility)
        assertTrue(favorites.findViewById<View>(R.id.recyclerview_favorite_list).visibility != View.VISIBLE)
    }
}
