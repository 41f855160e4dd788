/*
 * Wraps a list of brand strings as a Parcelable so it can be passed in an Intent or Bundle. The
 * parcel constructor and writeToParcel each handle exactly one string list and must stay
 * symmetric.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class FuelBrands(
        val data: List<String>
) : Parcelable {

    /**
     * Throws if the parcel held a null list, because the non-null assertion rejects it.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelBrands> {
        override fun createFromParcel(parcel: Parcel): FuelBrands {
            return FuelBrands(parcel)
        }

        override fun newArray(size: Int): Array<FuelBrands?> {
            return arrayOfNulls(size)
        }
    }
}
