/*
 * Holds a list of carwash stations together with a total result count and lets the pair travel in
 * an Android Parcel. writeToParcel writes the list size, then each station's own fields, then
 * totalResults, and createFromParcel reads them back in exactly that order, so both sides must
 * change together.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class CarwashSites(
    val data: List<CarwashStation>,
    val totalResults: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count written here tells createFromParcel how many stations to read; an empty list
        // writes 0, and no stations are read back.
        dest.writeInt(data.size)
        data.forEach { station ->
            station.writeToParcel(dest, flags)
        }
        dest.writeInt(totalResults)
    }

    companion object CREATOR : Parcelable.Creator<CarwashSites> {
        override fun createFromParcel(parcel: Parcel): CarwashSites {
            val dataSize = parcel.readInt()
            val siteList = mutableListOf<CarwashStation>()
            repeat(dataSize) {
                val station = CarwashStation.createFromParcel(parcel)
                siteList.add(station)
            }
            // Read only after every station, to match the write order; it is stored apart from
            // data.size and never checked against it.
            val totalResults = parcel.readInt()
            return CarwashSites(siteList, totalResults)
        }

        override fun newArray(size: Int): Array<CarwashSites?> {
            return arrayOfNulls(size)
        }
    }

}
