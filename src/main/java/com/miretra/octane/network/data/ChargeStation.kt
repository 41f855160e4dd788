/*
 * Holds one charging site and lets it cross a Parcel and sit on a clustered map. writeToParcel and
 * the Parcel constructor use the same field order. The EVSE list is written as a count followed by
 * each EvseInfo inline, and the optional location gets an int presence flag. Computed properties
 * turn the raw fields into display values: a rounded distance, coordinates that fall back to 0.0,
 * and a joined address.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.miretra.octane.utils.WEXUtils
import java.math.BigDecimal
import java.math.RoundingMode

data class ChargeStation(val address: String, val city: String, val state: String?, val distance: String,
                         val evses: List<EvseInfo>, val location: WexLocation?, val name: String, val operator: String,
                         val operatorLogo: String?, val zip: String, val siteId: String, val sourceSystem: String) : Parcelable, ClusterItem {
    companion object {
        const val CHARGEPOINT = "ChargePoint"

        @JvmField
        val CREATOR: Parcelable.Creator<ChargeStation> = object : Parcelable.Creator<ChargeStation> {
            override fun createFromParcel(parcel: Parcel): ChargeStation {
                return ChargeStation(parcel)
            }

            override fun newArray(size: Int): Array<ChargeStation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is declared outside the primary constructor, so it is not part of equals, hashCode or
     * copy and is never written to the parcel. A recreated instance always starts out false.
     */
    var isSelected: Boolean = false

    /**
     * Reads must follow the exact order of writeToParcel. Each !! throws NullPointerException if a
     * non-null field comes back null.
     */
    constructor(src: Parcel) : this(
            address = src.readString()!!,
            city = src.readString()!!,
            state = src.readString(),
            distance = src.readString()!!,
            evses = kotlin.run {
                // This count comes from evses.size in writeToParcel. Each EvseInfo is then read
                // straight from the same parcel, with no class header in between.
                val size = src.readInt()
                MutableList(size) { EvseInfo.CREATOR.createFromParcel(src) }
            },
            location = if (src.readInt() == 0) null else WexLocation.CREATOR.createFromParcel(src),
            name = src.readString()!!,
            operator = src.readString()!!,
            operatorLogo = src.readString(),
            zip = src.readString()!!,
            siteId = src.readString()!!,
            sourceSystem = src.readString()!!
    )

    /**
     * distance must parse as a number, or BigDecimal throws NumberFormatException. For example,
     * "3.25" rounds half up to "3.3 mi".
     */
    val distanceStr: String
        get() = BigDecimal(distance).setScale(1, RoundingMode.HALF_UP).toString() + " mi"

    val brand: String
        get() = operator

    val latitude: Double
        get() {
            // A null location and a null latitude both give 0.0. So getPosition puts such a
            // station at 0,0.
            location?.let {
                return it.latitude?.toDouble() ?: 0.0
            }
            return 0.0
        }

    val longitude: Double
        get() {
            location?.let {
                return it.longitude?.toDouble() ?: 0.0
            }
            return 0.0
        }

    fun displayAddress(): String {
        // With an empty address only the city is shown. Otherwise address, city and state are
        // joined with ", ".
        return if (address.isEmpty())
            WEXUtils.toTitleCase(city)
        else
            "${WEXUtils.toTitleCase(address)}, ${WEXUtils.toTitleCase(city)}, ${WEXUtils.toTitleCase(state)}"
    }

    override fun getPosition(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(city)
        out.writeString(state)
        out.writeString(distance)
        out.writeInt(evses.size)
        // Elements are written inline, without writeParcelable, to match the CREATOR calls in the
        // Parcel constructor.
        evses.forEach { it.writeToParcel(out, flags) }
        // Presence flag: 1 when a location follows, 0 when there is none
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(name)
        out.writeString(operator)
        out.writeString(operatorLogo)
        out.writeString(zip)
        out.writeString(siteId)
        out.writeString(sourceSystem)
    }

    override fun describeContents(): Int {
        return 0
    }
}
