package com.miretra.octane

import android.location.Location
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.miretra.octane.main.home.HomeActivity
import com.miretra.octane.managers.LocationManager
import org.robolectric.Robolectric

/** Helpers of the search, filter, favourite, detail and map tests. */
abstract class SiteScreens : AppTest() {

    /** Home as the splash leaves it: the device fix stored, the gas tab listing its sites. */
    protected fun openHome(): HomeActivity {
        LocationManager.instance().location = Location("gps").apply { latitude = PORTLAND_LAT; longitude = PORTLAND_LNG }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil { (home.findViewById<RecyclerView>(R.id.recyclerview_gas).adapter?.itemCount ?: 0) > 0 }
        return home
    }

    /** The view of the list's row [i], laid out as on a screen. */
    protected fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    protected fun fuelRequests() = server.requests().filter { it.startsWith("/site-locator-rest/fuel-sites") }
}
