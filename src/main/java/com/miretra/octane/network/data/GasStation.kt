/*
 * Holds one station from a network response and adapts it for display and map clustering. Derived
 * properties compute the shown price by subtracting a brand discount from ppg, format the distance
 * and EDGE discount text, and supply coordinates for ClusterItem. The parcel constructor reads
 * fields in the same order writeToParcel writes them. Location is prefixed by a presence flag and
 * booleans are stored as ints, so any field change must update both sides together.
 */
package com.miretra.octane.network.data

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.miretra.octane.utils.PriceUtils
import java.math.BigDecimal
import java.math.RoundingMode

data class GasStation(
        val telephone: String?,
        val siteId: String?,
        val distance: String,
        val premiumBrand: String?,
        val address: String,
        val name: String,
        val brand: String?,
        val city: String,
        val state: String,
        val zip: String,
        val location: WexLocation?,
        val ppg: BigDecimal?,
        val excellentPrice: Boolean,
        val currentPrice: Boolean,
        val perTransactionsFeeMayApply: Boolean,
        val edge: Boolean,
        val discount: Double,
        val transactionTime: Long
) : Parcelable, ClusterItem {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy. It
     * is not parceled either, so it is false again after unparceling.
     */
    var isSelected = false

    /**
     * Rounds the distance half-up to one decimal, so "2.35" becomes "2.4 mi". The BigDecimal
     * constructor throws if distance is not numeric.
     */
    val distanceStr: String
        get() = BigDecimal(distance).setScale(1, RoundingMode.HALF_UP).toString() + " mi"

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    /**
     * A station with no location gets 0.0 from latitude and longitude, so it is placed at 0,0 on
     * the map.
     */
    override fun getPosition(): LatLng {
        return LatLng(
                latitude,
                longitude
        )
    }

    /**
     * Null when ppg is null; otherwise ppg minus the discount that PriceUtils returns for this
     * brand.
     */
    val displayPPG: BigDecimal?
        get() = ppg?.subtract(PriceUtils.getPricingDiscount(brand))
    val latitude: Double
        get() = location?.latitude?.toDouble() ?: 0.0
    val longitude: Double
        get() = location?.longitude?.toDouble() ?: 0.0
    /**
     * Values below 1 are shown as truncated cents, so 0.05 gives "save 5¢". A value of 1 or more
     * prints the raw Double after a dollar sign, so 1.5 gives "$1.5".
     */
    val edgeDiscountStr: String
        get() =
            if (discount < 1) {
                "EDGE Network save ${(discount * 100).toInt()}\u00a2"
            } else {
                "EDGE Network save \$$discount"
            }
    /**
     * The discount passes through its string form, so the BigDecimal holds 0.1 instead of the
     * binary expansion of that double.
     */
    val displayEdgeDiscount: BigDecimal?
        get() = ppg?.subtract(BigDecimal(discount.toString()))

    /**
     * Fields taken with non-null assertions throw if their slot holds null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            readLocationFromParcel(parcel),
            parcel.readSerializable() as BigDecimal?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(telephone)
        parcel.writeString(siteId)
        parcel.writeString(distance)
        parcel.writeString(premiumBrand)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zip)
        // The int flag tells readLocationFromParcel whether a WexLocation record follows.
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // Serializable writing preserves a null ppg through the round trip.
        parcel.writeSerializable(ppg)
        parcel.writeInt(if (excellentPrice) 1 else 0)
        parcel.writeInt(if (currentPrice) 1 else 0)
        parcel.writeInt(if (perTransactionsFeeMayApply) 1 else 0)
        parcel.writeInt(if (edge) 1 else 0)
        parcel.writeDouble(discount)
        parcel.writeLong(transactionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GasStation> {
        override fun createFromParcel(parcel: Parcel): GasStation {
            return GasStation(parcel)
        }

        override fun newArray(size: Int): Array<GasStation?> {
            return arrayOfNulls(size)
        }

        /**
         * This lives in the companion because the secondary constructor's delegation arguments
         * cannot use instance members yet.
         */
        private fun readLocationFromParcel(parcel: Parcel) =
                if (parcel.readInt() == 0) null else WexLocation.CREATOR.createFromParcel(parcel)
    }
}
