/*
 * Represents one carwash search result that can pass through a Parcel and be drawn as a map
 * cluster item. writeToParcel writes the fields in declaration order, hands the location to
 * WexLocation's own writer and stores booleans as 1 or 0 ints. CREATOR reads them back in that
 * same order, so adding or moving a field means editing both methods. getPosition feeds clustering
 * from the location's coordinates, while title and snippet stay null.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.math.BigDecimal
import java.math.RoundingMode

data class CarwashStation(
    val telephone: String?,
    val siteId: String?,
    val distance: String,
    val location: WexLocation,
    val premiumBrand: Boolean,
    val address: String,
    val name: String,
    val brand: String,
    val city: String,
    val state: String,
    val zip: String,
    val serviceType: String?,
    val preferredBrand: Boolean
) : Parcelable, ClusterItem{

    // UI selection state; not part of equals/hashCode/copy and not parcelled
    var isSelected: Boolean = false

    val latitude get() = location.latitude.toDouble()
    val longitude get() = location.longitude.toDouble()

    /**
     * Rounds half-up to one decimal place, so "2.35" becomes "2.4 mi" and "3" becomes "3.0 mi". An
     * empty distance gives an empty string; any other non-numeric text makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    val distanceStr: String get() {
        if (distance.isEmpty()) {
            return ""
        } else {
            return BigDecimal(distance).setScale(1, RoundingMode.HALF_UP).toString() + " mi"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(telephone)
        dest.writeString(siteId)
        dest.writeString(distance)
        location.writeToParcel(dest, flags)
        dest.writeInt(if (premiumBrand) 1 else 0)
        dest.writeString(address)
        dest.writeString(name)
        dest.writeString(brand)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zip)
        dest.writeString(serviceType)
        dest.writeInt(if (preferredBrand) 1 else 0)
    }

    /**
     * The coordinates are converted from the location again on every call, not cached.
     */
    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    companion object CREATOR : Parcelable.Creator<CarwashStation> {
        override fun createFromParcel(parcel: Parcel): CarwashStation {
            // The arguments follow the write order, and the !! reads rely on the writer having
            // stored non-null strings for the non-null properties. Only telephone, siteId and
            // serviceType may come back null.
            return CarwashStation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                WexLocation.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CarwashStation?> {
            return arrayOfNulls(size)
        }
    }

}
