package com.miretra.octane.utils.extensions

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.network.data.ChargeStation
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

// Add Marker data for google map
fun ChargeStation.getMapMarker(context: Context): MarkerOptions {
    // Create Map Marker option with required data
    val markerOptions = MarkerOptions()
    // LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
    markerOptions.position(LatLng(this.latitude, this.longitude))

    // Get the marker image to be shown on map
    val bitmapDescriptor = AppCompatResources.getDrawable(context, BrandUtils.getChargeIconByBrand(this.brand))?.run {
        // Inside run, this is the resolved brand drawable; if it fails to load, the descriptor
        // stays null.
        WEXUtils.getServiceMapMarkerFromView(context, this, isSelected)
    }

    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))

    return markerOptions
}
