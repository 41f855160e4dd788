/*
 * Wraps a list of fuel type strings as a Parcelable. Reading and writing each use a single string
 * list, and the two must match.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class FuelTypes(
        val data: List<String>
) : Parcelable {

    /**
     * A null list in the parcel throws here because of the non-null assertion.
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

    companion object CREATOR : Parcelable.Creator<FuelTypes> {
        override fun createFromParcel(parcel: Parcel): FuelTypes {
            return FuelTypes(parcel)
        }

        override fun newArray(size: Int): Array<FuelTypes?> {
            return arrayOfNulls(size)
        }
    }

}
