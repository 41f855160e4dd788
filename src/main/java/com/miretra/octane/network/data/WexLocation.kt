package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Coordinates stay strings. Parcelled as latitude then longitude, inline in the sites that hold it.
 */
data class WexLocation(val latitude: String,
                       val longitude: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WexLocation> {
        override fun createFromParcel(parcel: Parcel) = WexLocation(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<WexLocation>(size)
    }
}
