/*
 * Holds a list of charging stations with a total result count and lets the pair travel in an
 * Android Parcel. The list size goes first, then each station, then totalResults, and reading
 * mirrors that order.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class ChargeSites (
    val data: List<ChargeStation>,
    val totalResults: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This count decides how many stations createFromParcel reads back; an empty list writes
        // 0.
        dest.writeInt(data.size)
        data.forEach { station ->
            station.writeToParcel(dest, flags)
        }
        dest.writeInt(totalResults)
    }

    companion object CREATOR : Parcelable.Creator<ChargeSites> {
        override fun createFromParcel(parcel: Parcel): ChargeSites {
            val dataSize = parcel.readInt()
            val siteList = mutableListOf<ChargeStation>()
            repeat(dataSize) {
                // Each call must consume exactly what ChargeStation's writer produced, or later
                // stations and totalResults are read from the wrong place.
                val station = ChargeStation.CREATOR.createFromParcel(parcel)
                siteList.add(station)
            }
            val totalResults = parcel.readInt()
            return ChargeSites(siteList, totalResults)
        }

        override fun newArray(size: Int): Array<ChargeSites?> {
            return arrayOfNulls(size)
        }
    }
}
