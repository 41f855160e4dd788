/*
 * Describes one connector on an EVSE and can be sent through a Parcel. The constructor reads and
 * writeToParcel writes the same six fields in the same order. kilowatts computes a power figure
 * from amperage and voltage. The companion groups string constants by connector.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode

data class ConnectorInfo(val amperage: Int, val connectorFormat: String, val connectorType: String?,
                         val powerType: String, val voltage: Int, val uid: String) : Parcelable {
    companion object {
        /**
         * Each group pairs a format code with a longer and a shorter text for the same connector.
         */
        const val J1772 = "IEC_62196_T1"
        const val LONG_J1772 = "AC - J1772"
        const val SHORT_J1772 = "J1772"

        const val COMBO = "IEC_62196_T1_COMBO"
        const val LONG_COMBO = "DC Fast - Combo"
        const val SHORT_COMBO = "Combo"

        const val CHADEMO = "CHADEMO"
        const val LONG_CHADEMO = "DC Fast - CHAdeMO"
        const val SHORT_CHADEMO = "CHAdeMO"

        const val DC = "DC"

        @JvmField
        val CREATOR: Parcelable.Creator<ConnectorInfo> = object : Parcelable.Creator<ConnectorInfo> {
            override fun createFromParcel(parcel: Parcel): ConnectorInfo {
                return ConnectorInfo(parcel)
            }

            override fun newArray(size: Int): Array<ConnectorInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order matches writeToParcel. The !! makes a null connectorFormat, powerType or uid
     * throw.
     */
    constructor(src: Parcel) : this(
            amperage = src.readInt(),
            connectorFormat = src.readString()!!,
            connectorType = src.readString(),
            powerType = src.readString()!!,
            voltage = src.readInt(),
            uid = src.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(amperage)
        out.writeString(connectorFormat)
        out.writeString(connectorType)
        out.writeString(powerType)
        out.writeInt(voltage)
        out.writeString(uid)
    }

    val kilowatts: String
        get() {
            // If either value is zero the result is an empty string, not "0.0 kW".
            if (amperage != 0 && voltage != 0) {
                // Watts are divided by 1000 and rounded half up to one decimal. For example, 32 A
                // × 240 V = 7680 gives 7.68, shown as "7.7 kW".
                return BigDecimal((amperage * voltage) / 1000.0).setScale(1, RoundingMode.HALF_UP).toString() + " kW"
            }
            return ""
        }

    override fun describeContents(): Int {
        return 0
    }
}
