/*
 * Shows one service site passed in through the launch intent: its name, address, optional phone,
 * brand logo, service type, a directions button and a map with a single marker. setupUI reads the
 * site from the intent extra, fills the views and, as its last step, requests the map. onMapReady
 * stores the map and centres it on the site. setupMap is reached only when the extra parsed to a
 * site, so the map is never requested without one. The loading and error callbacks required by the
 * base view do nothing here.
 */
package com.miretra.octane.main.service

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.R
import com.miretra.octane.ext.applyDrawable
import com.miretra.octane.ext.hideView
import com.miretra.octane.ext.showView
import com.miretra.octane.main.base.BaseMVPActivity
import com.miretra.octane.network.data.ServiceSites
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

class ServiceSiteActivity : BaseMVPActivity<ServiceSitePresenter>(), IServiceSiteActivityView, OnMapReadyCallback {

    /**
     * Null until setupUI reads the intent extra. It stays null when the extra is missing, and then
     * no detail views are filled.
     */
    private var serviceSite: ServiceSites.ServiceSite? = null
    /**
     * Assigned only in onMapReady. updateMapLocation dereferences it, so that method must run
     * after the assignment.
     */
    private lateinit var map: GoogleMap

    override fun initViews() {
        setupUI()
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service_site
    }

    companion object {
        /**
         * The extra key must match the one read in setupUI. CLEAR_TOP removes any activities above
         * an existing instance of this screen in the task.
         */
        fun startActivity(activity: Activity, serviceSite: ServiceSites.ServiceSite) {
            val intent = Intent(activity, ServiceSiteActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("intent_extra_service_station_info", serviceSite)
            }

            activity.startActivity(intent)
        }
    }

    private fun setupMap() {
        (supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment)?.getMapAsync(this)
    }

    private fun updateMapLocation(location: LatLng) {
        // Removes earlier markers so the map shows only this site's marker.
        map.clear()

        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(17f)
            .build()

        // The marker bitmap is rendered from a view that holds the brand's marker drawable; the
        // brand is passed as is, even when null.
        val markerOptions = MarkerOptions().apply {
            position(location)
            icon(
                BitmapDescriptorFactory.fromBitmap(
                    WEXUtils.getServiceMapMarkerFromView(
                        this@ServiceSiteActivity,
                        WEXUtils.getMapMarkerDrawable(this@ServiceSiteActivity, serviceSite?.brand),
                        true
                    )
                )
            )
        }

        map.addMarker(markerOptions)
        // Jumps straight to the site at zoom 17, without animation.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first because updateMapLocation below depends on it.
        googleMap?.let {
            map = it
        }

            serviceSite?.let {
                serviceSite ->
                updateMapLocation(LatLng(serviceSite.latitude, serviceSite.longitude))
            }

        googleMap?.uiSettings.apply {
            this?.isScrollGesturesEnabled = true
        }

        googleMap?.isIndoorEnabled = false
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onGeneralError(error: Throwable) {
    }

    /**
     * Home closes the screen. Returning true for every item means no item reaches the superclass
     * handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return true
    }

    /**
     * Private methods
     */

    private fun setupUI() {
        setupHeaderBar()

        // Null when the activity was launched without this extra; the whole block below, map
        // included, is then skipped.
        serviceSite = intent.getParcelableExtra<ServiceSites.ServiceSite>("intent_extra_service_station_info")

        serviceSite?.let {
            serviceSite -> run {
                findViewById<TextView>(R.id.textview_service_station_name).text = serviceSite.name

                findViewById<TextView>(R.id.textview_street_address).text = serviceSite.address

                findViewById<TextView>(R.id.textview_city).text = serviceSite.city

                findViewById<TextView>(R.id.textview_state).text = serviceSite.state

                // A null or blank number hides the phone view, so there is nothing to tap.
                if (!serviceSite.telephone.isNullOrBlank()) {
                    findViewById<TextView>(R.id.textview_phone_number).showView()

                    findViewById<TextView>(R.id.textview_phone_number).text = WEXUtils.formatPhoneNumber(serviceSite.telephone)

                    findViewById<TextView>(R.id.textview_phone_number).setOnClickListener {
                        // Dials the formatted text shown on screen, not the raw telephone field.
                        callPhoneNumber(findViewById<TextView>(R.id.textview_phone_number).text.toString())
                    }
                } else {
                    findViewById<TextView>(R.id.textview_phone_number).hideView()
                }

                // A brand with no known icon hides the logo instead of leaving a previous image.
                BrandUtils.getServiceIconByBrand(serviceSite.brand)?.let {
                    findViewById<ImageView>(R.id.imageview_service_station_logo).showView()

                    findViewById<ImageView>(R.id.imageview_service_station_logo).setImageResource(it)
                } ?: findViewById<ImageView>(R.id.imageview_service_station_logo).hideView()

                // Puts the site's distance text into the localized get-directions label.
                findViewById<Button>(R.id.button_get_directions).text = String.format(getString(R.string.get_directions), serviceSite.distanceStr)

                findViewById<Button>(R.id.button_get_directions).setOnClickListener {
                    // The analytics event is logged before the coordinates are handed to WEXUtils.
                    mFirebaseAnalytics.logEvent("Service_Get_Directions", null)
                    WEXUtils.handleGetDirections(this@ServiceSiteActivity, serviceSite.latitude, serviceSite.longitude)
                }

                // The service type row appears only for a non-blank type, and its icon is chosen
                // from that type string.
                if (!serviceSite.serviceType.isNullOrBlank()) {
                    findViewById<LinearLayout>(R.id.linearlayout_service_type).showView()

                    findViewById<ImageView>(R.id.imageview_service_type_icon).setImageDrawable(applyDrawable(BrandUtils.getServiceTypeIcon(serviceSite.serviceType)))

                    findViewById<TextView>(R.id.textview_service_types).text = serviceSite.serviceType
                } else {
                    findViewById<LinearLayout>(R.id.linearlayout_service_type).hideView()
                }

                // Called last and only for a parsed site, so serviceSite is already set when
                // onMapReady runs.
                setupMap()
            }
        }
    }

    /**
     * Call phone number
     */
    private fun callPhoneNumber(phoneNumber: String) {
        WEXUtils.callPhoneNumber(this, phoneNumber)
    }

    private fun setupHeaderBar() {
        findViewById<TextView>(R.id.textview_toolbar_title).text = getString(R.string.service_details)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Registers the toolbar so the supportActionBar used below refers to it.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            WEXUtils.setupToolbar(this)
        }
    }
}
