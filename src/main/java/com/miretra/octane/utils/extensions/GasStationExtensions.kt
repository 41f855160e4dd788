/*
 * Builds a Google Maps marker for a gas station, placed at its coordinates, whose icon is a bitmap
 * drawn from the brand drawable with a currency label. Edge stations label the edge discount; the
 * others label displayPPG.
 */
package com.miretra.octane.utils.extensions

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.miretra.octane.network.data.GasStation
import com.miretra.octane.utils.BrandUtils
import com.miretra.octane.utils.WEXUtils

// Add Marker data for google map
fun GasStation.getMapMarker(context: Context): MarkerOptions {
    // Create Map Marker option with required data
    val markerOptions = MarkerOptions()
    markerOptions.position(LatLng(this.latitude, this.longitude))

    // Get the marker image to be shown on map
    val bitmapDescriptor = if (this.edge) {
        AppCompatResources.getDrawable(context, BrandUtils.getIconIdBasedOnBrand(this.brand))?.run {
            // Inside run, this is the drawable, so the station's fields need the labelled
            // this@getMapMarker.
            WEXUtils.getEdgeMarkerBitmapFromView(context, this, WEXUtils.getCurrencyWithUnit(this@getMapMarker.displayEdgeDiscount), isSelected)
        }
    } else {
        AppCompatResources.getDrawable(context, BrandUtils.getIconIdBasedOnBrand(this.brand))?.run {
            WEXUtils.getMarkerBitmapFromView(context, this, WEXUtils.getCurrencyWithUnit(this@getMapMarker.displayPPG), isSelected)
        }
    }

    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmapDescriptor))

    return markerOptions
}
