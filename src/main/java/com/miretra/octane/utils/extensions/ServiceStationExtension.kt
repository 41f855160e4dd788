package com.miretra.octane.utils.extensions

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.network.data.ServiceSites
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

// Add Marker data for google map
fun ServiceSites.ServiceSite.getMapMarker(context: Context): MarkerOptions {
    // Create Map Marker option with required data
    val markerOptions = MarkerOptions()
    markerOptions.position(LatLng(this.latitude, this.longitude))

    // Get the marker image to be shown on map
    val bitmapDescriptor = AppCompatResources.getDrawable(context, BrandUtils.getServiceTypeIcon(this.serviceType))?.run {
        // Inside run, this is the resolved type drawable; a failed load leaves the descriptor
        // null.
        WEXUtils.getServiceMapMarkerFromView(context, this, isSelected)
    }
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))

    return markerOptions
}
