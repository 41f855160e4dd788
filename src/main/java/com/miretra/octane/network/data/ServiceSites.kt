/*
 * Holds a page of service-site search results with the total hit count, and moves it across an
 * Android Parcel. Each ServiceSite writes its fields in one fixed order, with its location written
 * in the middle through that type's own CREATOR. The list is framed by a leading item count and a
 * trailing totalResults. Sites also serve as map cluster items, building their position from the
 * location's coordinates.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.math.BigDecimal
import java.math.RoundingMode

//region service_sites
data class ServiceSites(
    val data: List<ServiceSite>,
    val totalResults: Int
) : Parcelable {
    /**
     * The count is read before the items and totalResults after them, mirroring writeToParcel
     * below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ServiceSite>(size).apply {
                repeat(size) {
                    add(ServiceSite.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(totalResults)
    }

    override fun describeContents() = 0

    data class ServiceSite(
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
        val serviceType: String,
        val preferredBrand: Boolean
    ): Parcelable, ClusterItem {
        // Selection state only; not part of equals/hashCode/copy or the parcel
        var isSelected: Boolean = false

        val distanceStr: String
            get() {
                // Parses distance as a decimal and rounds it half-up to one place, so "3.25" gives
                // "3.3 mi" and "12" gives "12.0 mi". A non-numeric string makes BigDecimal throw.
                val bd = BigDecimal(distance).setScale(1, RoundingMode.HALF_UP)
                return "$bd mi"
            }

        /**
         * Arguments are read in exactly the order writeToParcel writes them. Only telephone and
         * siteId may come back null, and any other null string throws here. Booleans travel as
         * ints, and any non-zero value reads as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            WexLocation.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(telephone)
            parcel.writeString(siteId)
            parcel.writeString(distance)
            location.writeToParcel(parcel, flags)
            parcel.writeInt(if (premiumBrand) 1 else 0)
            parcel.writeString(address)
            parcel.writeString(name)
            parcel.writeString(brand)
            parcel.writeString(city)
            parcel.writeString(state)
            parcel.writeString(zip)
            parcel.writeString(serviceType)
            parcel.writeInt(if (preferredBrand) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ServiceSite> {
            override fun createFromParcel(parcel: Parcel) =
                ServiceSite(
                    parcel
                )

            override fun newArray(size: Int) = arrayOfNulls<ServiceSite>(size)
        }

        /**
         * Built from the latitude and longitude properties below, and this is the point where the
         * clustering library places this site.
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

        /**
         * Converts the location's longitude to Double, using 0.0 only when that chain yields null.
         */
        val longitude: Double get() = location?.longitude?.toDouble() ?: 0.0

        val latitude: Double get() = location?.latitude?.toDouble() ?: 0.0
    }

    companion object CREATOR : Parcelable.Creator<ServiceSites> {
        override fun createFromParcel(parcel: Parcel) =
            ServiceSites(
                parcel
            )

        override fun newArray(size: Int) = arrayOfNulls<ServiceSites>(size)
    }
}
//endregion
