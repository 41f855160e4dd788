package com.miretra.octane.network.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Coordinates stay strings; Parcelize generates the Parcelable code for passing through Bundles.
 */
@Parcelize
data class WexLocation(val latitude: String,
                       val longitude: String) : Parcelable
