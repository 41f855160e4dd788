package com.miretra.octane.utils.extensions

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.network.data.CarwashStation
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

// Add Marker data for google map
fun CarwashStation.getMapMarker(context: Context): MarkerOptions {
    // Create Map Marker option with required data
    val markerOptions = MarkerOptions()
    // LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
    markerOptions.position(LatLng(this.latitude, this.longitude))

    // Get the marker image to be shown on map
    val bitmapDescriptor = AppCompatResources.getDrawable(context, BrandUtils.getChargeIconByBrand(this.brand))?.run {
        // The resolved charge icon only decides whether this runs; the marker art comes from the
        // carwash drawable for the brand.
        WEXUtils.getCarwashMapMarkerFromView(context, WEXUtils.getCarwashMapMarkerDrawable(context, this@getMapMarker.brand), isSelected)
    }
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))

    return markerOptions
}
