/*
 * Wraps a list of strings as a Parcelable. writeStringList writes the list and
 * createStringArrayList reads it back in the same order.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class ChargeTypes(val data: List<String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChargeTypes> = object : Parcelable.Creator<ChargeTypes> {
            override fun createFromParcel(parcel: Parcel): ChargeTypes {
                return ChargeTypes(parcel)
            }

            override fun newArray(size: Int): Array<ChargeTypes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The !! turns a null list read from the parcel into a NullPointerException.
     */
    constructor(src: Parcel) : this(
            data = src.createStringArrayList()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(data)
    }

    override fun describeContents(): Int {
        return 0
    }
}
