/*
 * Wraps a list of service type names and passes it through a Parcel as a single string list.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

//region service_types
data class ServiceTypes(
    val data: List<String>
) : Parcelable {
    /**
     * Pairs with writeStringList below, and a null list in the parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(data)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServiceTypes> {
        override fun createFromParcel(parcel: Parcel) =
            ServiceTypes(
                parcel
            )

        override fun newArray(size: Int) = arrayOfNulls<ServiceTypes>(size)
    }
}
//endregion
