/*
 * Keeps a latitude and longitude as strings and moves them through a Parcel, latitude first, then
 * longitude.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class SiteLocation(
    val latitude: String,
    val longitude: String
) : Parcelable {
    /**
     * The reads must follow the write order below, and a null string in either slot throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SiteLocation> {
        override fun createFromParcel(parcel: Parcel) =
            SiteLocation(
                parcel
            )

        override fun newArray(size: Int) = arrayOfNulls<SiteLocation>(size)
    }
}
