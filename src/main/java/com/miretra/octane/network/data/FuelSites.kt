/*
 * Carries one page of gas stations plus a total result count as a Parcelable. writeToParcel writes
 * the list size, then each station in order, then totalResults. The parcel constructor reads them
 * back in exactly that order.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class FuelSites(
        val data: List<GasStation>,
        val totalResults: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
            arrayListOf<GasStation>().apply {
                // The leading count decides how many station records are read. For example, a
                // count of 3 reads three GasStation entries before totalResults is read.
                repeat(parcel.readInt()) {
                    add(GasStation.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totalResults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelSites> {
        override fun createFromParcel(parcel: Parcel): FuelSites {
            return FuelSites(parcel)
        }

        override fun newArray(size: Int): Array<FuelSites?> {
            return arrayOfNulls(size)
        }
    }
}
