/*
 * Shows one gas station's detail screen. A caller passes a GasStation through startActivity, and
 * setupUI reads it back from the intent, fills the header, address, phone, discount and favorite
 * star, then requests the map. When the map is ready, onMapReady stores it in map and places one
 * marker at the station: first with a generic icon, then with the brand logo once Glide loads it.
 * If the intent carries no station, setupUI stops early and the map is never requested. Favorite
 * status is read and changed through the presenter's favoriteManager, and the star is redrawn
 * after each change.
 */
package com.miretra.octane.main.gas

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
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
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.WEXUtils

class GasSiteActivity : BaseMVPActivity<GasSitePresenter>(), IGasSiteActivityView, OnMapReadyCallback {

    /**
     * Null until setupUI reads the intent extra; every later use goes through safe calls or the
     * non-null copy taken in setupUI.
     */
    private var gasStation: GasStation? = null

    public companion object {
        /**
         * The station travels as a parcelable extra under the same key setupUI reads, so the two
         * strings must match. CLEAR_TOP drops any activities stacked above an existing instance of
         * this screen.
         */
        public fun startActivity(activity: Activity, fuelSite: GasStation) {
            val intent = Intent(activity, GasSiteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("intent_extra_gas_station_info", fuelSite)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gas_site
    }

    override fun initData() {

    }

    /**
     * All view setup happens in setupUI, including the map request at its end.
     */
    override fun initViews() {
        setupUI()
    }

    override fun showLoadingView() {

    }

    override fun hideLoadingView() {

    }

    override fun onGeneralError(error: Throwable) {

    }

    /**
     * getMapAsync calls onMapReady on this activity later, so map is usable only after that
     * callback. The cast throws if fragment_map is not a SupportMapFragment.
     */
    private fun setupMap() {
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Runs only from onMapReady, after map is set. It clears earlier markers, then builds a camera
     * centred on location at zoom 17. It adds the station marker with a generic icon and starts an
     * async logo download that later swaps the icon on that same marker.
     */
    private fun updateMapLocation(location: LatLng) {
        gasStation?.let { station ->
            map.clear()
            val cameraPosition = CameraPosition.Builder().target(location).zoom(17f).build()

            var options = MarkerOptions()
            options.position(location)

            // Generic icon is shown until the brand logo has loaded
            val fallbackDefaultIconId = R.drawable.ic_gas_generic
            val fallbackDefaultIcon: Drawable = getResources().getDrawable(
                fallbackDefaultIconId)
            // Edge stations label the marker with displayEdgeDiscount and others with displayPPG,
            // each passed through getCurrencyWithUnit. The same choice is repeated when the logo
            // arrives.
            val fallbackBitmap = if (station.edge){
                WEXUtils.getEdgeMarkerBitmapFromView(this, fallbackDefaultIcon, WEXUtils.getCurrencyWithUnit(station.displayEdgeDiscount), true)
            } else{
                WEXUtils.getMarkerBitmapFromView(this, fallbackDefaultIcon, WEXUtils.getCurrencyWithUnit(station.displayPPG), true)
            }
            options.icon(BitmapDescriptorFactory.fromBitmap(fallbackBitmap))
            // The returned marker is kept so the logo callback updates this marker rather than
            // adding a second one.
            val marker = map.addMarker(options)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            // Spaces in the brand become underscores in the file name, so a brand of Blue Star
            // requests Blue_Star.png at size 75x75.
            val imageUrl = GlideUrl("https://logos.example/image-service/logo/${station.brand?.replace(" ", "_")}.png?size=75x75");
            // submit() loads without a view target, so the result reaches the map only through
            // this listener.
            Glide.with(this)
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide; the marker is never
                        // touched, so it keeps the generic icon.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Marker and camera updates are posted to the main looper, so they run on
                        // the UI thread whichever thread delivers this callback.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            val tempBitmap = if (station.edge){
                                WEXUtils.getEdgeMarkerBitmapFromView(this@GasSiteActivity, resource, WEXUtils.getCurrencyWithUnit(station.displayEdgeDiscount), true)
                            } else{
                                WEXUtils.getMarkerBitmapFromView(this@GasSiteActivity, resource, WEXUtils.getCurrencyWithUnit(station.displayPPG), true)
                            }
                            // The logo replaces the generic icon on the same marker.
                            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(tempBitmap))
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        }
                        // Returning true tells Glide the resource was consumed here.
                        return true
                    }
                })
                .submit()
        }
    }

    /**
     * Assigned only in onMapReady; because it is lateinit, reading it before that throws.
     */
    lateinit var map: GoogleMap

    /**
     * The map is stored before updateMapLocation runs, because that method reads map. Afterwards
     * scroll gestures are enabled and indoor maps turned off.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        gasStation?.also {
            updateMapLocation(LatLng(it.latitude, it.longitude))
        }

        val uiSettings = googleMap.uiSettings
        uiSettings?.isScrollGesturesEnabled = true
        googleMap.setIndoorEnabled(false)
    }

    /**
     * The toolbar's home button closes the screen. Every item, including any other, is reported as
     * handled.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }

    /**
     * Order matters here: the toolbar is set up first, and the station is read before any view
     * uses it. setupMap comes last, so onMapReady finds gasStation already set.
     */
    private fun setupUI() {
        setupHeaderBar()

        gasStation = intent.getParcelableExtra("intent_extra_gas_station_info")
        gasStation ?: return
        // Non-null copy for the code below; the early return above means gasStation cannot be null
        // here.
        val tempGasStation = gasStation!!

        findViewById<TextView>(R.id.textview_gas_station_name).text = WEXUtils.toTitleCase(gasStation?.name)
        findViewById<TextView>(R.id.textview_street_address).text = WEXUtils.toTitleCase(gasStation?.address)
        findViewById<TextView>(R.id.textview_city).text = WEXUtils.toTitleCase(gasStation?.city)
        findViewById<TextView>(R.id.textview_state).text = gasStation?.state
        // distanceStr is inserted into the get_directions format string shown on the button.
        findViewById<Button>(R.id.button_get_directions).text = String.format(getString(R.string.get_directions), gasStation?.distanceStr)
        // Logs an analytics event, then hands the station's coordinates to
        // WEXUtils.handleGetDirections.
        findViewById<Button>(R.id.button_get_directions).setOnClickListener {
            mFirebaseAnalytics.logEvent("Gas_Get_directions", null)
            WEXUtils.handleGetDirections(this, gasStation?.latitude, gasStation?.longitude)
        }

        val imageUrl = GlideUrl("https://logos.example/image-service/logo/${tempGasStation.brand?.replace(" ", "_")}.png?size=75x75");
        // The header logo uses the same URL scheme; if the load fails, Glide shows the generic
        // icon instead.
        Glide.with(this)
            .load(imageUrl)
            .error(R.drawable.ic_gas_generic)
            .into(findViewById<ImageView>(R.id.imageview_gas_station_logo))

        // A null or blank phone number hides the row; otherwise the row shows the number formatted
        // by WEXUtils.formatPhoneNumber.
        if (gasStation?.telephone.isNullOrBlank()){
            findViewById<TextView>(R.id.textview_phone_number).hideView()
        } else {
            findViewById<TextView>(R.id.textview_phone_number).text = WEXUtils.formatPhoneNumber(gasStation?.telephone)

            findViewById<TextView>(R.id.textview_phone_number).showView()

            // Tapping dials the text as it appears in the view, that is, the formatted number.
            findViewById<TextView>(R.id.textview_phone_number).setOnClickListener {
                callPhoneNumber(findViewById<TextView>(R.id.textview_phone_number).text.toString())
            }
        }

        // Edge stations log an analytics event when the screen opens and show edgeDiscountStr;
        // other stations hide the discount row.
        if (tempGasStation.edge){
            mFirebaseAnalytics.logEvent("Edge_Site_Details", null)
            findViewById<TextView>(R.id.textview_gas_station_edge_discount).showView()
            findViewById<TextView>(R.id.textview_gas_station_edge_discount).text = tempGasStation.edgeDiscountStr
        } else{
            findViewById<TextView>(R.id.textview_gas_station_edge_discount).hideView()
        }

        // The star's starting state comes from favoriteManager; handleFavoriteClicked redraws it
        // after each tap.
        if (mPresenter.favoriteManager.isFavorite(tempGasStation)){
            updateAddedFavoriteStar()
        } else{
            updateRemovedFavoriteStar()
        }

        findViewById<ImageButton>(R.id.button_gas_favorite).setOnClickListener {
            handleFavoriteClicked()
        }

        setupMap()
    }

    private fun callPhoneNumber(phoneNumber: String) {
        WEXUtils.callPhoneNumber(this, phoneNumber)
    }

    fun updateAddedFavoriteStar() {
        findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_on)
    }

    fun updateRemovedFavoriteStar() {
        findViewById<ImageButton>(R.id.button_gas_favorite).setImageResource(R.drawable.ic_favorite_off)

    }

    /**
     * Toggles based on favoriteManager's current answer, not on the star icon. Tapping a
     * non-favorite logs an event, adds the station and lights the star. Tapping a favorite removes
     * it and dims the star. Nothing happens when gasStation is null.
     */
    fun handleFavoriteClicked() {
        gasStation?.let {
            if (!mPresenter.favoriteManager.isFavorite(it)){
                mFirebaseAnalytics.logEvent("Favorite_Gas_Station", null)
                mPresenter.favoriteManager.addGasStationToFavorite(it)
                updateAddedFavoriteStar()
            } else{
                mPresenter.favoriteManager.removeStationFromFavorite(it)
                updateRemovedFavoriteStar()
            }
        }
    }

    /**
     * Sets the toolbar title and installs the toolbar as the action bar. WEXUtils.setupToolbar
     * runs on supportActionBar only after setSupportActionBar has installed it.
     */
    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.station_details)

        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.also { WEXUtils.setupToolbar(it) }
    }
}
