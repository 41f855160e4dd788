/*
 * Shows details of one charging station passed in through the launching intent: its logo,
 * title-cased name, address, connector list, a directions button and a map centred on it.
 * initViews runs setupUI, which reads the station, fills the views and, only when a station is
 * present, requests the map. onMapReady then stores the map and draws the marker. The station
 * field is the shared state every step reads, and the map field must be assigned before
 * updateMapLocation runs. The presenter and the loading and error callbacks do no work here.
 */
package com.miretra.octane.main.charge

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.R
import com.miretra.octane.ext.initRecyclerView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.main.charge.adapter.ChargeSiteDetailsAdapter
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.WEXUtils

class ChargeSiteActivity : BaseMVPActivity<ChargeSitePresenter>(), IChargeSiteActivityView, OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; reading it earlier throws because it is lateinit.
     */
    lateinit var map: GoogleMap

    /**
     * Set from the intent extra in setupUI; it stays null when the extra is absent, which skips
     * all view filling and the map.
     */
    var chargeStation: ChargeStation? = null

    // Latitude offset for the camera target, so the station sits above the map centre
    private var latitudeOffset = 0.007f

    /**
     * Created in setupUI after the null check, so it stays uninitialised when no station arrived.
     */
    private lateinit var chargeDetailAdapter: ChargeSiteDetailsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_charge_site
    }

    override fun initViews() {
       setupUI()
    }

    override fun initData() {
    }

    /**
     * Asynchronous: onMapReady is called back on this activity once the fragment's map is
     * available. The layout must hold a SupportMapFragment under that id for the cast to succeed.
     */
    private fun setupMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Clears the map, puts a marker with the default icon at the exact location and moves the
     * camera to the lowered target at zoom 17. It then swaps the icon asynchronously for one built
     * from the operator logo. Does nothing when no station is held.
     */
    private fun updateMapLocation(location: LatLng) {
        chargeStation?.let { station ->
            map.clear()
            val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(location.latitude - latitudeOffset, location.longitude))
                    .zoom(17f)
                    .build()
            val markerOptions = MarkerOptions()
            markerOptions.position(location)  // Default icon
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(WEXUtils.getServiceMapMarkerFromView(this, resources.getDrawable(R.drawable.ic_charge_default_icon), true)))
            val marker = map.addMarker(markerOptions)
            // The station is stored on the marker as its tag; a null marker skips this.
            marker?.tag = station
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            // A null or empty logo becomes a null model, so the load fails and the default icon
            // set above stays in place.
            Glide.with(this)
                    .load(station.operatorLogo?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it).toString() })
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // The marker update is posted to the main looper so map objects are
                            // touched on the main thread; the camera move is repeated after the
                            // icon swap.
                            Handler(Looper.getMainLooper()).post {
                                marker?.setIcon(BitmapDescriptorFactory.fromBitmap((WEXUtils.getChargeMapMarkerFromView(this@ChargeSiteActivity, resource, true, station.operator == "ChargePoint"))))
                                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                            }
                            // Returning true tells Glide the result was handled, so the submitted
                            // target is not handed the resource.
                            return true
                        }

                        // On failure nothing changes, which leaves the default marker icon.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            return true
                        }
                    })
                    .submit()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The marker goes on the station; only the camera target is lowered by latitudeOffset, e.g.
        // 40.0000 becomes about 39.9930.
        chargeStation?.let { station ->
            updateMapLocation(LatLng(station.latitude, station.longitude))
        }

        // Scrolling is enabled and indoor maps are turned off after the marker has been drawn.
        map.uiSettings?.isScrollGesturesEnabled = true
        map.isIndoorEnabled = false
    }

    /**
     * Only the toolbar's home item is handled, and it closes the screen. True is returned for
     * every item, so none reaches the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    private fun setupUI() {

        setupHeaderBar()

        // The key must match the one startActivity in the companion object writes.
        chargeStation = intent.getParcelableExtra("intent_extra_charge_station_info")

        // Without a station the header is still set up, but the list, the detail views and the map
        // are left untouched.
        if ( chargeStation == null) return

        // Connectors are shown in a single horizontal row.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        chargeDetailAdapter = ChargeSiteDetailsAdapter()

        val chargeConnectorsRecyclerView = findViewById<RecyclerView>(R.id.recyclerview_charge_plug_detail)
        chargeConnectorsRecyclerView.initRecyclerView(layoutManager, chargeDetailAdapter)


        chargeStation?.let { station ->

            if (station.operator == "ChargePoint") {
                mFirebaseAnalytics.logEvent("EvSites_List_ChargePoint_selected", null)
            } else {
                mFirebaseAnalytics.logEvent("EvSites_List_Generic_selected", null)
            }

            // A null or empty logo URL, or a failed load, shows the default charge icon instead.
            Glide.with(this)
                    .load(station.operatorLogo?.takeIf { it.isNotEmpty() }?.let { GlideUrl(it).toString() })
                    .error(R.drawable.ic_charge_default_icon)
                    .into(findViewById<ImageView>(R.id.imageview_charge_logo))

            // The matching operator gets a branded background behind its logo; every other
            // operator gets a transparent one.
            if ( station.operator == "ChargePoint" ) {
                findViewById<ImageView>(R.id.imageview_charge_logo).setBackgroundResource(R.drawable.ic_chargepoint_background)
            } else {
                findViewById<ImageView>(R.id.imageview_charge_logo).setBackgroundColor(resources.getColor(R.color.transparent))
            }
            findViewById<TextView>(R.id.textview_charge_name_one).text = WEXUtils.toTitleCase(station.name)

            findViewById<TextView>(R.id.textview_charge_station_address).text = station.displayAddress()
            chargeDetailAdapter.addChargeConnector(station)

            // The distance text is inserted into the get_directions format string.
            findViewById<Button>(R.id.button_get_directions).text = String.format(getString(R.string.get_directions), chargeStation?.distanceStr)

            findViewById<Button> (R.id.button_get_directions).setOnClickListener {
                mFirebaseAnalytics.logEvent("EvSites_Get_Directions", null)
                // Coordinates are read from the field at click time, not from the captured
                // station.
                WEXUtils.handleGetDirections(this, chargeStation?.latitude, chargeStation?.longitude)
            }
            // Requested last, so the map loads only once a station is present and the views are
            // filled.
            setupMap()
        }
    }

    private fun setupHeaderBar() {

        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.station_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar?.let {
                WEXUtils.setupToolbar(it)
            }
        }
    }

    companion object {
        /**
         * Puts the station into the intent under the key setupUI reads. With CLEAR_TOP, if an
         * instance of this screen already exists in the task, the activities above it are cleared.
         */
        fun startActivity(activity: Activity, chargeSite: ChargeStation) {
            val intent = Intent(activity, ChargeSiteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("intent_extra_charge_station_info", chargeSite)
            activity.startActivity(intent)
        }
    }

    /**
     * Empty implementations of the view contract, because this screen shows no loading or error
     * state.
     */
    override fun showLoadingView() {}
    override fun hideLoadingView() {}
    override fun onGeneralError(error: Throwable) {}
}
