/*
 * Describes one EVSE with its connectors, a status string and a uid, and can be sent through a
 * Parcel. Connectors are written as a count followed by each ConnectorInfo inline. The Parcel
 * constructor reads that count, then the connectors, then status and uid, the same order
 * writeToParcel uses.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable

data class EvseInfo(val connectorInfo: List<ConnectorInfo>, val status: String, val uid: String) : Parcelable {

    companion object {
        /**
         * These are the status values the class names. status is a plain String, so it is not
         * limited to them.
         */
        const val AVAILABLE = "AVAILABLE"
        const val CHARGING = "CHARGING"
        const val RESERVED = "RESERVED"
        const val BLOCKED = "BLOCKED"
        const val INOPERATIVE = "INOPERATIVE"
        const val OUTOFORDER = "OUTOFORDER"
        const val PLANNED = "PLANNED"
        const val REMOVED = "REMOVED"
        const val UNKNOWN = "UNKNOWN"

        @JvmField
        val CREATOR: Parcelable.Creator<EvseInfo> = object : Parcelable.Creator<EvseInfo> {
            override fun createFromParcel(parcel: Parcel): EvseInfo {
                return EvseInfo(parcel)
            }

            override fun newArray(size: Int): Array<EvseInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(src: Parcel) : this(
            connectorInfo = kotlin.run {
                // This count was written from connectorInfo.size. Each connector is then read
                // straight from the same parcel.
                val size = src.readInt()
                MutableList(size) { ConnectorInfo.CREATOR.createFromParcel(src) }
            },
            status = src.readString()!!,
            uid = src.readString()!!
    )

    /**
     * Changing this order requires the same change in the Parcel constructor. ChargeStation writes
     * each EvseInfo through this method too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(connectorInfo.size)
        connectorInfo.forEach { it.writeToParcel(out, flags) }
        out.writeString(status)
        out.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
