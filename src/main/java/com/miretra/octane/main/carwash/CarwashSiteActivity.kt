/*
 * Shows one car-wash station's details. setupUI runs from initViews, sets up the toolbar, then
 * reads the CarwashStation that startActivity put in the intent, fills the name, address,
 * directions and phone views, and requests the map last. onMapReady stores the GoogleMap and calls
 * updateMapLocation, which draws a default car-wash marker and then loads the brand logo with
 * Glide to add a second marker at the same spot. Because map is lateinit and is only set in
 * onMapReady, updateMapLocation must not run before that callback.
 */
package com.miretra.octane.main.carwash

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.Button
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
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.WEXUtils

class CarwashSiteActivity : BaseMVPActivity<CarwashSitePresenter>(),
    ICarwashSiteActivityView, OnMapReadyCallback
{
    // Object Declaration
    companion object
    {
        // TODO: Fix this... Conventionally all public vars/methods go first
        fun startActivity(activity: Activity, carwashSite: CarwashStation)
        {
            // CLEAR_TOP removes any activities stacked above an existing CarwashSiteActivity in
            // the task; the extra key here must match the one setupUI reads.
            val intent = Intent(activity, CarwashSiteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("intent_extra_carwash_station_info", carwashSite)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int
    {
        return R.layout.activity_carwash_site
    }

    override fun initViews()
    {
        setupUI()
    }

    override fun initData()
    {
    }

    // Stays null when the extra is missing; in that case setupUI returns early and the map is
    // never requested.
    private var carwashStation: CarwashStation? = null
    private lateinit var map: GoogleMap

    private fun setupMap()
    {
        // The layout must hold a SupportMapFragment with this id or the cast throws; the map
        // itself arrives later in onMapReady.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun updateMapLocation(location: LatLng)
    {
        if (carwashStation != null)
        {
            // clear() drops markers from any earlier call, so repeated updates do not stack
            // markers on the map.
            map.clear()
            // Zoom 17 is a close street-level view centred on the station.
            val cameraPosition: CameraPosition =
                CameraPosition.Builder().target(location)
                    .zoom(17.0f)
                    .build()

            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    WEXUtils.getCarwashMapMarkerFromView(
                        this, resources.getDrawable(R.drawable.ic_car_wash), true
                    )
                )
            )
            map.addMarker(markerOptions)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            // Spaces become underscores and apostrophes are dropped, so the brand Quick N' Clean
            // requests Quick_N_Clean.png at 75x75; a null brand puts the text null into the path.
            val brandLogoImageUrl =
                "https://images.example/image-service/logo/${carwashStation?.brand?.replace(" ", "_")
                    ?.replace("'", "")}.png?size=75x75"
            val glideImageUrl = GlideUrl(brandLogoImageUrl)

            // Once the brand logo is loaded, it is drawn as a marker on top of the default one
            Glide.with(this).load(glideImageUrl).listener(object : RequestListener<Drawable>
            {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean
                {
                    // Markers are changed only on the main looper, so the work is posted there
                    // whatever thread Glide reports from.
                    val mainHandler = Handler(Looper.getMainLooper())

                    mainHandler.post {
                        val brandLogoMarkerOptions = MarkerOptions()
                        brandLogoMarkerOptions.position(location)
                        brandLogoMarkerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                WEXUtils.getCarwashMapMarkerFromView(
                                    this@CarwashSiteActivity, resource, true
                                )
                            )
                        )
                        map.addMarker(brandLogoMarkerOptions)
                        // Re-applies the same camera position after the logo marker is added.
                        map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                cameraPosition
                            )
                        )
                    }

                    // Returning true tells Glide the listener handled the result, so the submitted
                    // target is not notified.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean
                {
                    // Failures are consumed silently, and the default car-wash marker stays as the
                    // only marker.
                    return true
                }

            }).submit()
        }
    }

    override fun onMapReady(googleMap: GoogleMap)
    {
        map = googleMap

        // setupMap is only called once carwashStation is set, so this normally draws; the let
        // still guards against null.
        carwashStation?.let {
            updateMapLocation(LatLng(it.latitude, it.longitude))
        }

        val mapSettings = googleMap.uiSettings
        mapSettings?.isScrollGesturesEnabled = true

        googleMap.isIndoorEnabled = false

    }

    override fun showLoadingView()
    {
        // TODO: Decide if having generic show/hide loading views is ok for the higher level classes, or make each view overwrite these?
    }

    override fun hideLoadingView()
    {
    }

    override fun onGeneralError(error: Throwable)
    {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            android.R.id.home ->
            {
                finish()
            }
        }
        // Returns true for every item, so items other than home are also reported as handled.
        return true
    }

    private fun setupUI()
    {
        setupHeaderBar()

        carwashStation = intent.getParcelableExtra("intent_extra_carwash_station_info")

        // Without the station extra there is nothing to show
        if (carwashStation == null)

        {
            return
        }

        carwashStation?.let {
            findViewById<TextView>(R.id.textview_carwash_station_name).text =
                WEXUtils.toTitleCase(carwashStation?.name)
            findViewById<TextView>(R.id.textview_street_address).text =
                WEXUtils.toTitleCase(carwashStation?.address)
            findViewById<TextView>(R.id.textview_city).text = WEXUtils.toTitleCase(carwashStation?.city)
            findViewById<TextView>(R.id.textview_state).text = carwashStation?.state
            // Inserts the station's distanceStr into the get_directions format string to build the
            // button label.
            findViewById<Button>(R.id.button_get_directions).text = String.format(
                getString(R.string.get_directions), carwashStation?.distanceStr
            )

            findViewById<Button>(R.id.button_get_directions).setOnClickListener {
                WEXUtils.handleGetDirections(
                    this, carwashStation?.latitude, carwashStation?.longitude
                )
            }

            // The phone row is shown only for a non-blank telephone, and a tap dials the formatted
            // text on screen rather than the raw value.
            if (carwashStation?.telephone.isNullOrBlank().not())
            {
                findViewById<TextView>(R.id.textview_phone_number).text =
                    WEXUtils.formatPhoneNumber(carwashStation?.telephone)
                findViewById<TextView>(R.id.textview_phone_number).showView()

                findViewById<TextView>(R.id.textview_phone_number).setOnClickListener {
                    callPhoneNumber(findViewById<TextView>(R.id.textview_phone_number).text.toString())
                }
            }
            else
            {
                findViewById<TextView>(R.id.textview_phone_number).hideView()
            }

            // The map is requested last and only when a station exists, so onMapReady always has
            // data to draw.
            setupMap()
        }
    }

    private fun callPhoneNumber(phoneNumber: String)
    {
        WEXUtils.callPhoneNumber(this, phoneNumber)
    }

    private fun setupHeaderBar()
    {
        findViewById<TextView>(R.id.textview_toolbar_title).text =
            getString(R.string.station_details)

        // Makes the layout's toolbar the action bar; its home item is handled by
        // onOptionsItemSelected, which finishes the activity.
        setSupportActionBar(findViewById(R.id.toolbar))

        val actionBar = supportActionBar

        if (actionBar != null)
        {
            WEXUtils.setupToolbar(actionBar)
        }
    }
}
