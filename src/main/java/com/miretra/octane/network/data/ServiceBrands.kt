/*
 * Carries a list of brand names through an Android Parcel. The outer object writes the item count
 * and then each ServiceBrand in order. Reading rebuilds the list by reading that count first and
 * calling the nested CREATOR that many times, so both sides must keep the same order.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

//region service_brands
data class ServiceBrands(
    val data: List<ServiceBrand>
) : Parcelable {
    /**
     * Reading the size first lets the ArrayList be presized, and a count of 0 gives back an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ServiceBrand>(size).apply {
                repeat(size) {
                    add(ServiceBrand.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    data class ServiceBrand(
        val brand: String
    ) : Parcelable {
        /**
         * A null brand string in the parcel makes this throw.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brand)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<ServiceBrand> {
            override fun createFromParcel(parcel: Parcel) =
                ServiceBrand(
                    parcel
                )

            override fun newArray(size: Int) = arrayOfNulls<ServiceBrand>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceBrands> {
        override fun createFromParcel(parcel: Parcel) =
            ServiceBrands(
                parcel
            )

        override fun newArray(size: Int) = arrayOfNulls<ServiceBrands>(size)
    }
}
//endregion
